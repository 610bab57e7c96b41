package com.meizu.statsapp.v3.utils.log;

import android.util.Log;

/**
 * SDK log: debug lines only when sDebug is set; every line also goes to the hook when one is set.
 */
public class Logger {
  public static boolean sDebug = false;
  private static EncryptLogger hook;

  public static void setHook(EncryptLogger logger) {
    hook = logger;
  }

  public static void d(String tag, String msg) {
    if (sDebug) {
      Log.d(tag, msg);
      if (hook != null) {
        hook.write("D", tag, msg);
      }
    }
  }

  public static void w(String tag, String msg) {
    Log.w(tag, msg);
    if (hook != null) {
      hook.write("W", tag, msg);
    }
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
    if (hook != null) {
      hook.write("E", tag, msg);
    }
  }
}
