/*
 * Holds online configuration read from a JSON object: host and app lists, on/off switches, numeric
 * limits, a turbo server and a refresh interval. parse reads every key with opt calls, so absent
 * keys take defaults. It also pushes settings outward as side effects, sending stream-watcher
 * options to the native bridge and the httpDNS flag to FeatureToggle. List getters return a new
 * empty list while a field is null, and the numeric getters replace out-of-range values with
 * defaults.
 */
package com.opera.max.core.upgrade;

import android.os.Parcel;

import com.opera.max.core.sync.ProfileBase;
import com.opera.max.core.util.FeatureToggle;
import com.opera.max.swig.java_c_bridge;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConfigProfileEntity extends ProfileBase {
    /**
     * These stay null until parse runs. Until then the getters return a fresh empty list on each
     * call, so changes made to that list are not kept.
     */
    private Collection<String> directedHosts;
    private Collection<String> directedApps;
    private Collection<String> compressApps;
    private Collection<String> sdsaApps;
    private boolean esdEnabled;

    /**
     * Only the value 0 counts as normal in isSdmNormal.
     */
    private int sdmMode;
    private int sdcsLimit = 10;
    private long sdtoTimeout = 3000L;

    private String turboServer;
    private boolean dmUploadEnabled = true;
    private long dmUploadInterval = 24 * 60 * 60 * 1000;
    private boolean forceUseSmsQuery = true;
    private boolean showQuestionnaire = true;
    private boolean apcEnabled = false;
    private boolean efwEnabled = true;
    private long tltdpValue = -1;
    private boolean ctPackageBuy = false;
    private boolean trafficActivity = false;
    private boolean oemUpgradePing = false;
    private boolean afeEnabled = true;
    private Collection<String> cmccPackageBuyList;

    public final Collection<String> getDirectedHosts() {
        if (directedHosts != null) {
            return directedHosts;
        }
        return new ArrayList<String>();
    }

    public final Collection<String> getDirectedApps() {
        if (directedApps != null) {
            return directedApps;
        }
        return new ArrayList<String>();
    }

    public final Collection<String> getCompressApps() {
        if (compressApps != null) {
            return compressApps;
        }
        return new ArrayList<String>();
    }

    public final Collection<String> getSdsaApps() {
        if (sdsaApps != null) {
            return sdsaApps;
        }
        return new ArrayList<String>();
    }

    public final boolean isEsdEnabled() {
        return this.esdEnabled;
    }

    public final boolean isSdmNormal() {
        return sdmMode == 0;
    }

    public final int getSdcsLimit() {
        // Only negative values fall back, so -1 gives 10 while 0 is returned as 0.
        return sdcsLimit < 0 ? 10 : sdcsLimit;
    }

    public final long getSdtoTimeout() {
        // Zero is rejected here as well, so 0 or -5 gives 3000.
        return sdtoTimeout <= 0 ? 3000 : sdtoTimeout;
    }

    public final String getTurboServer() {
        return this.turboServer;
    }

    public final boolean isDmUploadEnabled() {
        return this.dmUploadEnabled;
    }

    public final long getDmUploadInterval() {
        return this.dmUploadInterval;
    }

    public final boolean isForceUseSmsQuery() {
        return this.forceUseSmsQuery;
    }

    public final boolean isCtPackageBuy() {
        return this.ctPackageBuy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}

    @Override
    protected final boolean parse(String data) {
        try {
            JSONObject root = new JSONObject(data);

            // The opt defaults match the field initializers, so an absent key leaves the same
            // value as an unparsed entity. The exception is turboServer, which becomes "" after
            // parse instead of null.
            apcEnabled = root.optBoolean(OnlineConfigKey.apc.name(), false);
            efwEnabled = root.optBoolean(OnlineConfigKey.efw.name(), true);
            ctPackageBuy = root.optBoolean(OnlineConfigKey.ctPackageBuy.name(), false);
            // readStringList returns an empty list for an absent key, so after a successful parse
            // these fields are never null.
            directedApps = readStringList(root, OnlineConfigKey.directedApps.name());
            directedHosts = readStringList(root, OnlineConfigKey.directedHosts.name());
            compressApps = readStringList(root, OnlineConfigKey.compressApps.name());
            sdsaApps = readStringList(root, OnlineConfigKey.sdsa.name());
            esdEnabled = root.optBoolean(OnlineConfigKey.esd.name(), false);

            // sdcs and sdto are stored raw; their range checks happen only in the getters.
            sdmMode = root.optInt(OnlineConfigKey.sdm.name(), 0);
            sdcsLimit = root.optInt(OnlineConfigKey.sdcs.name(), 10);
            sdtoTimeout = root.optLong(OnlineConfigKey.sdto.name(), 3000);

            dmUploadEnabled = root.optBoolean(OnlineConfigKey.dmUploadEnabled.name(), true);
            dmUploadInterval = root.optLong(OnlineConfigKey.dmUploadInterval.name(), 24 * 60 * 60 * 1000);
            forceUseSmsQuery = root.optBoolean(OnlineConfigKey.forceUseSmsQuery.name(), true);
            showQuestionnaire = root.optBoolean(OnlineConfigKey.showQuestionnaire.name(), true);
            afeEnabled = root.optBoolean(OnlineConfigKey.afe.name(), true);
            tltdpValue = root.optLong(OnlineConfigKey.tltdp.name(), -1);

            trafficActivity = root.optBoolean(OnlineConfigKey.trafficActivity.name(), false);
            this.turboServer = root.optString(OnlineConfigKey.turboServer.name(), "");
            // The interval is given in minutes. The default 24 * 60 = 1440 minutes becomes
            // 86,400,000 ms, and a non-positive value falls back to one day in ProfileBase.
            setInterval(root.optLong(OnlineConfigKey.interval.name(), 24 * 60));

            oemUpgradePing = root.optBoolean(OnlineConfigKey.oem_upgrade_ping.name(), false);

            cmccPackageBuyList = readStringList(root, OnlineConfigKey.cmccPackageBuyList.name());

            // Native options are sent only when the object is present, and each of its missing
            // fields is passed as -1.
            JSONObject watcherSettings = root.optJSONObject(OnlineConfigKey.turboStreamWatcherOptions.name());
            if (watcherSettings != null) {
                java_c_bridge.turboStreamWatcherOptions(watcherSettings.optInt("active", -1),
                        watcherSettings.optInt("max_wait_time", -1),
                        watcherSettings.optInt("max_bad_host_num", -1),
                        watcherSettings.optInt("max_bad_threshold", -1),
                        watcherSettings.optInt("retry_turbo_time", -1),
                        watcherSettings.optInt("idle_time", -1));
            }

            // -1 means the key is absent, and FeatureToggle is left unchanged. A value of 1
            // enables it, and any other value, such as 2, disables it.
            int httpDNSEnabled = root.optInt(OnlineConfigKey.httpDNS.name(), -1);
            if (httpDNSEnabled != -1) {
                FeatureToggle.getInstance().setEnabled(httpDNSEnabled == 1);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * optJSONArray returns null both for a missing key and for a value that is not an array, and
     * both give an empty list.
     */
    private static Collection<String> readStringList(JSONObject jObject, String key) {
        JSONArray array = jObject.optJSONArray(key);
        if (array != null) {
            return readStringArray(array);
        }
        return new ArrayList<String>();
    }

    private static Collection<String> readStringArray(
            JSONArray json) {
        Collection<String> stringCollection = new ArrayList<String>();
        // A JSONException ends the loop but keeps the items read so far, so a bad element cuts the
        // list short at that point.
        try {
            for (int i = 0, count = json.length(); i < count; i++) {
                String item = json.getString(i);
                stringCollection.add(item);
            }
        } catch (JSONException e) {
        }
        return stringCollection;
    }

    public final Collection<String> getCmccPackageBuyList() {
        if (cmccPackageBuyList != null) {
            return cmccPackageBuyList;
        }
        return new ArrayList<String>();
    }

}
