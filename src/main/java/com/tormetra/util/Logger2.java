package com.tormetra.util;

import android.content.Context;
import android.util.Log;

/**
 * Log of the TAF framework, written to logcat under the tag "TAF".
 */
public final class Logger2 {

    private static final String TAG = "TAF";
    private static Logger2 instance;

    private Logger2() {
    }

    public static synchronized Logger2 getInstance(Context context) {
        if (instance == null) {
            instance = new Logger2();
        }
        return instance;
    }

    public void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public void info(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }

    public void error(Throwable e, String format, Object... args) {
        Log.e(TAG, String.format(format, args), e);
    }

}
