/*
 * Stand-in for the data-saving SDK's settings: kept in the host app's preferences "opera_max".
 */
package com.opera.max.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.opera.max.core.util.DeviceUtils;

public class AppSettings {
    private static AppSettings instance;

    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = context.getSharedPreferences("opera_max", Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(ApplicationEnvironment.getAppContext());
        }
        return instance;
    }

    public boolean needsReset() {
        return prefs.getBoolean("needs_reset", false);
    }

    public void clearUpgradeState() {
        prefs.edit().remove("needs_reset").remove("legacy_data").apply();
    }

    public void resetStatistics() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("stat_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public void resetPreferences() {
        int versionCode = prefs.getInt("version_code", 0);
        prefs.edit().clear().putInt("version_code", versionCode).apply();
    }

    public boolean isUpgradedFromLegacy() {
        return prefs.getBoolean("legacy_data", false);
    }

    /** A version stored by an older install. */
    public boolean isUpgradedFromPrevious() {
        int previous = prefs.getInt("version_code", 0);
        return previous != 0 && previous < DeviceUtils.getVersionCode();
    }

    public void clearPreviousVersion() {
        prefs.edit().putInt("version_code", DeviceUtils.getVersionCode()).apply();
    }

    public void setUpgraded(boolean upgraded) {
        prefs.edit().putBoolean("upgraded", upgraded).apply();
    }

    public int getSetting(String name) {
        return prefs.getInt(name, 0);
    }

    public TunnelType getTunnelType() {
        return TunnelType.valueOf(prefs.getString("tunnel_type", TunnelType.NONE.name()));
    }

    public boolean isFeatureToggleEnabled() {
        return prefs.getBoolean("feature_toggle", false);
    }
}
