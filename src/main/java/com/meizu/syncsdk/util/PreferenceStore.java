/*
 * Persists sync settings and per-model progress in two private SharedPreferences files.
 * business_preference holds configuration such as the model list, auto-sync, Wi-Fi-only, the
 * limits and the model version; sync_preference holds per-model anchors, the uid and the version
 * name. Each getter supplies a default when its key is absent, so callers get a usable value
 * before anything is saved. Anchor writes use commit, which writes synchronously, while the other
 * setters use apply, which returns before the write reaches disk.
 */
package com.meizu.syncsdk.util;

import android.content.Context;

import com.meizu.syncsdk.SyncException;

import org.json.JSONObject;

public class PreferenceStore {

    private static String BUSINESS_PREFERENCE_NAME = "business_preference";
    private static String SYNC_PREFERENCE_NAME = "sync_preference";

    private static String KEY_MODEL_LIST = "model_list";
    private static String KEY_LAST_ANCHOR = "last_anchor";
    private static String KEY_SEMI_ANCHOR = "semi_anchor";
    private static String KEY_AUTO_SYNC = "auto_sync";
    private static String KEY_ONLY_WIFI_SYNC = "only_wifi_sync";
    private static String KEY_UID = "uid";
    private static String KEY_MODEL_VERSION = "model_version";
    private static String KEY_VERSION_NAME = "version_name";
    private static String KEY_DELETE_LIMIT = "delete_limit";
    private static String KEY_SWITCH_LIMIT = "switch_limit";
    private static String KEY_AUTO_SYNC_TIME = "auto_sync_time";
    private static String KEY_PAGE_COUNT = "page_count";

    /**
     * Removes every key in business_preference, the model list and all flags included; the result
     * is commit's success flag, false when the write fails.
     */
    public static boolean clearBusinessPreference(Context context){
        return context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Wipes every model's anchors together with the uid and version name, since they all live in
     * sync_preference.
     */
    public static boolean clearSyncPreference(Context context){
        return context.getSharedPreferences(SYNC_PREFERENCE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Stores the JSON text form; getModelList hands that text back, or "" before any save.
     */
    public static void saveModelList(Context context, JSONObject modelList) throws SyncException {
        context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_MODEL_LIST, modelList.toString()).apply();
    }

    public static String getModelList(Context context) throws SyncException {
        return context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(KEY_MODEL_LIST, "");
    }

    /**
     * Reads any caller-chosen key from business_preference and treats a missing key as true, so a
     * flag stays on until it is stored as false.
     */
    public static boolean getBooleanFlag(Context context, String logKey) {
        return context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getBoolean(logKey, true);
    }

    /**
     * The key is the model name followed by "last_anchor", so a model named "note" uses
     * "notelast_anchor" and each model keeps its own anchor; commit makes the value durable before
     * returning.
     */
    public static void saveLastAnchor(Context context, String lastAnchor, String modelName) {
        context.getSharedPreferences(SYNC_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(modelName + KEY_LAST_ANCHOR, lastAnchor).commit();
    }

    /**
     * Returns "0" for a model that has never saved an anchor.
     */
    public static String getLastAnchor(Context context, String modelName) {
        return context.getSharedPreferences(SYNC_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(modelName + KEY_LAST_ANCHOR, "0");
    }

    /**
     * Stored beside the last anchor under the same model-name prefix and also committed
     * synchronously.
     */
    public static void saveSemiAnchor(Context context, String semiAnchor, String modelName) {
        context.getSharedPreferences(SYNC_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(modelName + KEY_SEMI_ANCHOR, semiAnchor).commit();
    }

    /**
     * Returns "0" for a model that has never saved a semi anchor.
     */
    public static String getSemiAnchor(Context context, String modelName) {
        return context.getSharedPreferences(SYNC_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(modelName + KEY_SEMI_ANCHOR, "0");
    }

    public static void setAutoSync(Context context, boolean enable) {
        context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_AUTO_SYNC, enable).apply();
    }

    /**
     * Auto sync stays off until setAutoSync stores true.
     */
    public static boolean isAutoSync(Context context) {
        return context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_AUTO_SYNC, false);
    }

    public static void setAutoSyncTime(Context context, long time) {
        context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putLong(KEY_AUTO_SYNC_TIME, time).apply();
    }

    /**
     * Defaults to 10 * 60 * 1000 = 600000 when nothing has been stored.
     */
    public static long getAutoSyncTime(Context context) {
        return context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getLong(KEY_AUTO_SYNC_TIME, 10 * 60 * 1000);
    }

    public static void setOnlyWifiSync(Context context, boolean enable) {
        context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ONLY_WIFI_SYNC, enable).apply();
    }

    /**
     * Defaults to false, so sync is not limited to Wi-Fi until it is turned on.
     */
    public static boolean isOnlyWifiSync(Context context) {
        return context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_ONLY_WIFI_SYNC, false);
    } 
    
    public static void setUid(Context context, String uid) {
        context.getSharedPreferences(SYNC_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_UID, uid).apply();
    }

    /**
     * Returns null, not an empty string, when no uid has been saved, so callers must handle null.
     */
    public static String getUid(Context context) {
        return context.getSharedPreferences(SYNC_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(KEY_UID, null);
    }

    public static void setModelVersion(Context context, int modelVersion) {
        context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_MODEL_VERSION, modelVersion).apply();
    }

    /**
     * Defaults to 0 when no model version is stored.
     */
    public static int getModelVersion(Context context) {
        return context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_MODEL_VERSION, 0);
    }

    public static void setDeleteLimit(Context context, int deleteLimit) {
        context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_DELETE_LIMIT, deleteLimit).apply();
    }

    /**
     * Defaults to 5 when no delete limit is stored.
     */
    public static int getDeleteLimit(Context context) {
        return context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_DELETE_LIMIT, 5);
    }

    public static void setSwitchLimit(Context context, int switchLimit) {
        context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_SWITCH_LIMIT, switchLimit).apply();
    }

    /**
     * Defaults to 100 when no switch limit is stored.
     */
    public static int getSwitchLimit(Context context) {
        return context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_SWITCH_LIMIT, 100);
    }

    /**
     * Writes under the page_count key, so this pair shares storage with that key.
     */
    public static void setModelVersionFallback(Context context, int modelVersion) {
        context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_PAGE_COUNT, modelVersion).apply();
    }

    /**
     * Defaults to 200 when the page_count key is absent.
     */
    public static int getModelVersionFallback(Context context) {
        return context.getSharedPreferences(BUSINESS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_PAGE_COUNT, 200);
    }

    public static void setVersionName(Context context, String versionName) {
        context.getSharedPreferences(SYNC_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_VERSION_NAME, versionName).apply();
    }

    /**
     * Defaults to "0" when no version name is stored.
     */
    public static String getVersionName(Context context) {
        return context.getSharedPreferences(SYNC_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(KEY_VERSION_NAME, "0");
    }
}
