package com.meizu.open.pay.sdk.log;

import android.util.Log;

/**
 * 支付SDK日志
 */
public class Logger {

    private static final String TAG = "OpenPay";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }
}
