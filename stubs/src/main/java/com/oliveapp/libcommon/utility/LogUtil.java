/* Stand-in for the face SDK's (com.oliveapp) log helper: writes to android.util.Log. */
package com.oliveapp.libcommon.utility;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void wtf(String tag, String msg) {
        Log.w(tag, msg);
    }
}
