package com.tormetra.util;

import android.util.Log;

/**
 * Logs errors of the TAF framework that are caught and not passed on.
 */
public final class ExceptionLogger {

    private static final String TAG = "TAF";

    private ExceptionLogger() {
    }

    public static void log(Throwable e) {
        Log.w(TAG, "caught", e);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

}
