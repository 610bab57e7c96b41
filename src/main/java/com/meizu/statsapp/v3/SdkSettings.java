package com.meizu.statsapp.v3;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkSettings {

  /**
   * When false, a "_bootup_" event is reported shortly after init.
   * <br>default value is false.
   * */
  boolean autoTrack = false;

  /**
   * Debug flag, default value is false.
   * */
  boolean debug = false;

  /**
   * Whether location is reported, the default value is true.
   */
  boolean reportLocation = true;

  /**
   * Heartbeat flag, the default value is false.
   */
  boolean heartBeat = false;

  /**
   * The SDK activated status, default value is true.
   */
  boolean active = true;

  /**
   * Returns this so that setter calls can be chained.
   */
  public SdkSettings setReportLocation(boolean location) {
    reportLocation = location;
    return this;
  }

  @Override
  public String toString() {
    JSONObject settings = new JSONObject();
    try {
      settings.put("active", active);
      settings.put("debug", debug);
      settings.put("reportLocation", reportLocation);
      settings.put("heartBeat", heartBeat);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // autoTrack is not written to this JSON, so the service side never receives it.
    // UsageStatsProxy reads the field directly instead.
    return settings.toString();
  }
}
