/*
 * Writes log lines under the single tag "@@@". Most methods first log the caller's class and line,
 * found by walking the current stack. Verbose, debug, info and warn output is gated by
 * DEBUG_ENABLED, while logException and logError always write.
 */
package com.meizu.flyme.wallet.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    private static final String TAG = "@@@";

    /**
     * This compares two fixed, different strings, so the value is false and the gated methods log
     * nothing.
     */
    public static final boolean DEBUG_ENABLED = "mtest".equalsIgnoreCase("release");

    private static String getCallerInfo() {
        final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack == null) {
            return null;
        }
        // The stack is skipped past native frames, Thread frames (getStackTrace itself) and
        // LogUtils frames. The first remaining frame is the caller, formatted as "[Class:
        // line]\n". If no such frame exists, the result is null.
        for (final StackTraceElement s2 : stack) {
            if (s2.isNativeMethod()) {
                continue;
            }
            if (s2.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (s2.getClassName().equals(LogUtils.class.getName())) {
                continue;
            }
            return "[" + s2.getClassName() + ": " + s2.getLineNumber() + "]\n";
        }
        return null;
    }

    public static void logTimestamp() {
        Log.d(TAG, "now: " + System.currentTimeMillis());
    }

    public static void logVerbose(String message) {
        if (DEBUG_ENABLED) {
            Log.v(TAG, getCallerInfo());
            Log.v(TAG, message);
        }
    }

    public static void logDebug(String message) {
        if (DEBUG_ENABLED) {
            Log.d(TAG, getCallerInfo());
            Log.d(TAG, message);
        }
    }

    public static void logInfo(String message) {
        if (DEBUG_ENABLED) {
            // An empty or null message logs the literal "null" with no caller line.
            if(TextUtils.isEmpty(message)){
                Log.i(TAG, "null");
            }else{
                Log.i(TAG, getCallerInfo());
                Log.i(TAG, message);
            }
        }
    }

    public static void logWarn(String message) {
        if (DEBUG_ENABLED) {
            Log.w(TAG, getCallerInfo());
            Log.w(TAG, message);
        }
    }
    
    public static void logException(Exception exception) {
        StringBuffer sb = new StringBuffer();

        final String caller = getCallerInfo();
        final StackTraceElement[] stack = exception.getStackTrace();

        // Builds one entry: the caller line if found, the exception's toString, then one "[
        // File:line ]" line per frame, all joined with CRLF.
        if (caller != null) {
            sb.append(caller).append(exception).append("\r\n");
        } else {
            sb.append(exception).append("\r\n");
        }
        if (stack != null && stack.length > 0) {
            for (final StackTraceElement s : stack) {
                if (s == null)
                    continue;

                sb.append("[ ").append(s.getFileName()).append(":")
                        .append(s.getLineNumber()).append(" ]\r\n");
            }
        }

        Log.e(TAG, sb.toString());
    }

    public static void logError(String error) {
        Log.e(TAG, getCallerInfo()); //$NON-NLS-1$
        Log.e(TAG, error); //$NON-NLS-1$
    }
}
