/*
 * Tracks whether any activity of the app is visible and which activity was last resumed, and tells
 * registered listeners when the app moves to the foreground or background. startMonitor hooks a
 * LifecycleCallbacks instance into the Application; those callbacks then update the shared static
 * fields. The started-activity counter decides the background switch and the foreground flag
 * decides the foreground switch, so each change is announced once. Listeners are kept in one
 * static list that add, remove and dispatch all lock on.
 */
package com.obverix.muna.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * App状态监控，用于监测switch to foreground or switch to background.
 */
public class AppMonitor {


    /**
     * app前后台切换监听器
     */
    public interface OnForeBackStateChangeListener {
        /**
         * The activity passed is the one whose resume (for foreground) or stop (for background)
         * caused the change.
         */
        void onStateChange(Activity activity, boolean isForeground);
    }

    /**
     * app级生命周期监听
     *
     * @param application 全局变量
     */
    public static void startMonitor(Application application) {
        // Each call registers one more callbacks object, and each object counts every start and
        // stop again. ContextHolder.init calls this only once.
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
    }

    public static Activity getCurActivity() {
        return sCurActivity;
    }

    public static boolean isForeground() {
        return sForeground;
    }

    /**
     * 前后台监听器
     */
    public static void registerAppStateChangeListener(OnForeBackStateChangeListener listener) {
        // Add and remove lock the list because dispatch copies it under the same lock.
        synchronized (mAppOnForegroundCallbacks) {
            mAppOnForegroundCallbacks.add(listener);
        }
    }

    /**
     * unregisterAppStateChangeListener.
     */
    public static void unmAppOnForegroundCallbacks(OnForeBackStateChangeListener listener) {
        synchronized (mAppOnForegroundCallbacks) {
            mAppOnForegroundCallbacks.remove(listener);
        }
    }

    /**
     * True from the first resume until the started count falls to zero outside a configuration
     * change.
     */
    private static boolean sForeground = false;

    /**
     * Number of activities started and not yet stopped; zero means nothing of the app is visible.
     */
    private static int sActivityCount = 0;

    /**
     * Last resumed activity; cleared only when that same activity is destroyed, so it can still
     * point at a paused or stopped one.
     */
    private static Activity sCurActivity = null;

    private static ArrayList<OnForeBackStateChangeListener> mAppOnForegroundCallbacks // 全局回调
            = new ArrayList<>();

    private static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counting on start rather than resume keeps the count above zero during a switch
            // between two activities. The new activity starts before the old one stops.
            sActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            //update current activity
            sCurActivity = activity;
            // update foreground state
            if (!sForeground) {
                // Only the first resume after startup or after a background switch dispatches, so
                // moving between activities stays silent.
                sForeground = true;
                dispatchOnForegroundEvent(activity, true);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            sActivityCount--;
            // On rotation the old activity stops with the count at zero but reports a
            // configuration change, so the flag stays true. The new instance then starts (count 1)
            // and resumes without a second foreground event.
            if (sActivityCount == 0 && !activity.isChangingConfigurations()) {
                sForeground = false;
                dispatchOnForegroundEvent(activity, false);
            }


        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // A later activity may already have been resumed, so only the matching reference is
            // cleared.
            if (sCurActivity == activity) {
                sCurActivity = null;
            }
        }
    }

    /**
     * 唤起OnForegroundCallbacks
     *
     * @param isForeground 是否处于前台
     */
    private static void dispatchOnForegroundEvent(Activity activity, boolean isForeground) {
        if (mAppOnForegroundCallbacks != null && mAppOnForegroundCallbacks.size() > 0) {
            ArrayList<OnForeBackStateChangeListener> listeners;
            synchronized (mAppOnForegroundCallbacks) {
                // Listeners run on a copy taken under the lock, outside the lock itself, so a
                // listener may register or unregister during its own callback without disturbing
                // the loop.
                listeners = new ArrayList<>(mAppOnForegroundCallbacks);
            }
            for (OnForeBackStateChangeListener listener : listeners) {
                listener.onStateChange(activity, isForeground);
            }
        }
    }
}
