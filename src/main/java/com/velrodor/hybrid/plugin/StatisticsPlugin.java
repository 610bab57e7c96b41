/*
 * Passes page analytics calls to a statistics client created in onStart under the "H5" tag. Each
 * call reads key, name, optional extras and value from args, records them according to the action,
 * and replies with an empty success or an error.
 */
package com.velrodor.hybrid.plugin;

import android.text.TextUtils;

import com.velrodor.hybrid.HybridService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsPlugin extends HybridService {

    private com.tormetra.statistics.StatisticsClient statistics;

    public StatisticsPlugin() {
        super("Statistics");
    }

    @Override
    public void onStart() {
        super.onStart();
        statistics = new com.tormetra.statistics.StatisticsClient(context, "H5");
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        String key = args.optString("key");
        String name = args.optString("name");
        JSONArray exArray = args.optJSONArray("extras");
        // Stays null when extras is missing or empty; each element is read as a string.
        String[] extras = null;
        if (exArray != null && exArray.length() > 0) {
            extras = new String[exArray.length()];
            for (int i = 0; i < exArray.length(); i++) {
                extras[i] = exArray.optString(i);
            }
        }
        int value = args.optInt("value", 0);
        // uiClick is tested before the key check, so it is the only action that works without a
        // key.
        if (TextUtils.equals(action, "uiClick")) {
            statistics.record(name, extras);
            callback(callbackId, (JSONObject) null);
        } else if (TextUtils.isEmpty(key)) {
            callbackError(callbackId, "statistics key is empty");
        } else if (TextUtils.equals(action, "avg")) {
            statistics.recordValue(key, name, extras, value);
            callback(callbackId, (JSONObject) null);
        } else if (TextUtils.equals(action, "count")) {
            statistics.recordCount(key, name, extras, 1);
            callback(callbackId, (JSONObject) null);
        } else if (TextUtils.equals(action, "sum")) {
            statistics.recordCount(key, name, extras, value);
            callback(callbackId, (JSONObject) null);
        } else {
            callbackError(callbackId, "statistics " + action + " not support");
        }
        return true;
    }

}
