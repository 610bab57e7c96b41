package com.meizu.statsapp.v3.plugin;

import android.content.Context;

import com.meizu.statsapp.v3.utils.log.Logger;

/**
 * Finds the SDK implementation: the plugin comes with the app, so it is loaded through the app's
 * own class loader; an update check has no newer plugin to fetch.
 */
public class PluginMgr {
  private static final String tag = PluginMgr.class.getSimpleName();
  private static final String SDK_VERSION = "3.0";

  private final Context context;
  private ClassLoader classLoader;

  public PluginMgr(Context context) {
    this.context = context;
  }

  public void init() {
    classLoader = context.getClassLoader();
    Logger.d(tag, "init, plugin sdk version " + SDK_VERSION);
  }

  public ClassLoader getClassLoader() {
    return classLoader;
  }

  public String getSdkVersion() {
    return SDK_VERSION;
  }

  public void checkUpdate() {
    Logger.d(tag, "checkUpdate, plugin " + SDK_VERSION + " is current");
  }
}
