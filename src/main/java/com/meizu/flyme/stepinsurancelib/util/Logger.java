package com.meizu.flyme.stepinsurancelib.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "StepInsurance";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }
}
