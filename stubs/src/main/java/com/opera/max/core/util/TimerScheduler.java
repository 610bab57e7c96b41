/*
 * Stand-in for the data-saving SDK's timer: runs a task once after a delay on the main thread.
 */
package com.opera.max.core.util;

import android.os.Handler;
import android.os.Looper;

public final class TimerScheduler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private TimerScheduler() {
    }

    public static void schedule(Runnable task, long delayMillis) {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }
}
