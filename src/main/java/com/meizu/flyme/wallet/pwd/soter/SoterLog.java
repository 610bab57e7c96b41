/*
 * Implements the library interface b by sending each of its five (tag, msg, args) methods to one
 * formatter. The formatter writes "tag:message" at error level through LogUtils. The exception
 * variant logs only the description and prints the stack trace. logWarning is a separate static
 * helper that writes to the platform log under a fixed tag.
 */
package com.meizu.flyme.wallet.pwd.soter;

import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.wallet.utils.LogUtils;

public class SoterLog implements com.tencent.b.a.c.b {
    @Override
    public void a(String tag, String msg, Object... objects) {
        logFormatted(tag, msg, objects);
    }

    @Override
    public void b(String tag, String msg, Object... objects) {
        logFormatted(tag, msg, objects);
    }

    @Override
    public void c(String tag, String msg, Object... objects) {
        logFormatted(tag, msg, objects);
    }

    @Override
    public void d(String tag, String msg, Object... objects) {
        logFormatted(tag, msg, objects);
    }

    @Override
    public void e(String tag, String msg, Object... objects) {
        logFormatted(tag, msg, objects);
    }

    @Override
    public void a(String tag, Exception e, String desc) {
        // The description is used as a format string with no arguments.
        logFormatted(tag, desc);
        // Printed to standard error, separately from the logged description.
        e.printStackTrace();
    }

    public static void logWarning(String msg) {
        // Null or empty messages are dropped.
        if (!TextUtils.isEmpty(msg)) {
            Log.w("MzSoterLogger", msg);
        }
    }

    private static void logFormatted(String tag, String format, Object... args) {
        // If the format string does not match its arguments, String.format throws. The exception
        // is caught and printed here instead of reaching the library.
        try {
            LogUtils.logError(tag + ":" + String.format(format, args));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
