package com.meizu.statsapp;

import android.content.Context;

import com.meizu.statsapp.v3.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Interface of the earlier stats SDK, kept for old callers: each call goes on to the v3 proxy,
 * which the application initializes at start. Calls made before that are logged and dropped.
 */
public class UsageStatsProxy {

  private static final String tag = UsageStatsProxy.class.getSimpleName();
  private static UsageStatsProxy instance;
  private boolean uploaded;

  private UsageStatsProxy(boolean uploaded) {
    this.uploaded = uploaded;
  }

  /**
   * @param online whether events may be uploaded at once
   */
  public static synchronized UsageStatsProxy getOnlineInstance(Context context, boolean online) {
    if (instance == null) {
      instance = new UsageStatsProxy(online);
    }
    return instance;
  }

  public void onEvent(String eventName, String pageName, String label) {
    Map<String, String> attr = null;
    if (label != null) {
      attr = new HashMap<String, String>();
      attr.put("label", label);
    }
    com.meizu.statsapp.v3.UsageStatsProxy proxy = v3();
    if (proxy != null) {
      proxy.onEvent(eventName, pageName, attr);
    }
  }

  public void onPageStart(String pageName) {
    com.meizu.statsapp.v3.UsageStatsProxy proxy = v3();
    if (proxy != null) {
      proxy.onPageStart(pageName);
    }
  }

  public void onPageStop(String pageName) {
    com.meizu.statsapp.v3.UsageStatsProxy proxy = v3();
    if (proxy != null) {
      proxy.onPageStop(pageName);
    }
  }

  /**
   * Once uploading is allowed, pending events are flushed by the v3 SDK.
   */
  public void setUploaded(boolean uploaded) {
    this.uploaded = uploaded;
    com.meizu.statsapp.v3.UsageStatsProxy proxy = v3();
    if (uploaded && proxy != null) {
      proxy.reportCtaOk();
    }
  }

  private com.meizu.statsapp.v3.UsageStatsProxy v3() {
    try {
      return com.meizu.statsapp.v3.UsageStatsProxy.getInstance();
    } catch (IllegalStateException e) {
      Logger.w(tag, "stats SDK not initialised, event dropped");
      return null;
    }
  }
}
