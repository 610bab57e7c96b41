/*
 * Stand-in for the vendor's platform log utility: lines go to android.util.Log at or above the set
 * level and to the callback when one is set.
 */
package com.meizu.platform.util;

import android.util.Log;

public class Logger {

    public enum Out {
        CONSOLE, CALLBACK
    }

    public interface Callback {
        enum Level {
            DEBUG, INFO, WARN, ERROR
        }

        void log(Level level, String tag, String msg);
    }

    private static Callback callback;
    private static Callback.Level level = Callback.Level.INFO;

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    public static void setOutLevel(Out out, Callback.Level outLevel) {
        level = outLevel;
    }

    public static void d(String tag, String msg) {
        out(Callback.Level.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        out(Callback.Level.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        out(Callback.Level.ERROR, tag, msg);
    }

    public static void trace(String tag, Throwable t) {
        out(Callback.Level.ERROR, tag, Log.getStackTraceString(t));
    }

    private static void out(Callback.Level l, String tag, String msg) {
        if (l.ordinal() >= level.ordinal()) {
            Log.println(Log.DEBUG + l.ordinal(), tag, String.valueOf(msg));
        }
        Callback cb = callback;
        if (cb != null) {
            cb.log(l, tag, msg);
        }
    }
}
