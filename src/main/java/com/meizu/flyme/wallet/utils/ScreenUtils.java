/*
 * Decides whether an activity's display shows a navigation bar. A device check runs first and is
 * cached once.
 */
package com.meizu.flyme.wallet.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meizu.common.util.SystemPropertiesUtils;

public class ScreenUtils {
    public static boolean checkNavigationBar(Activity activity) {
        // On unsupported devices the answer is always true, without measuring.
        if (!isSupportedDevice()) {
            return true;
        }

        boolean hasNavigationBar = false;
        if (activity != null) {
            hasNavigationBar = hasNavigationBar(activity.getWindowManager());
        }
        return hasNavigationBar;
    }

    /**
     * Null until the first call; isSupportedDevice then fills it once under the class lock.
     */
    private static Boolean cachedDeviceCheck = null;

    private synchronized static boolean isSupportedDevice() {
        if (cachedDeviceCheck == null) {
            cachedDeviceCheck = TextUtils.equals("",
                    SystemPropertiesUtils.get(""));
        }

        return cachedDeviceCheck;
    }

    private synchronized static boolean hasNavigationBar(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // The real metrics include system bars and the usable metrics exclude them, so any
        // shortfall counts as a bar. For example, real 1080x2160 against usable 1080x2016 gives a
        // 144 px gap and returns true. A null activity in checkNavigationBar gives false.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
