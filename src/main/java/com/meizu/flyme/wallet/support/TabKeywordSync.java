/*
 * Fetches one tab keyword string from the settings web service at most once a day and caches it,
 * with its last-check time, in the wallet_cache preferences. refreshKeywords sends the request
 * only when a sync is due. The response listener stores the value and stamps the time, while a
 * network error resets the stamp to 0 so the next refresh tries again. getSpecialTab reads only
 * the cache and returns an empty string until a sync has stored a value.
 */
package com.meizu.flyme.wallet.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.content.SharedPreferencesCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.network.GsonRequest;
import com.meizu.flyme.wallet.network.RequestManager2;

import java.util.Map;

public class TabKeywordSync {

    public static void refreshKeywords() {
        requestKeywords();
    }

    public static String getSpecialTab() {
        return loadSpecialTab(WalletApplication.getInstance().getAppContext());
    }

    /**
     * GsonRequest parses the response into a ResultModel whose value is a string map. The tag lets
     * queued requests carrying it be cancelled together through the request queue.
     */
    private static void requestKeywords() {
        if (isSyncDue(WalletApplication.getInstance().getAppContext())) {
            Uri.Builder builder = Uri.parse("http://wallet.example/webservice/setting/get").buildUpon();
            builder.appendQueryParameter("propertyKeys", "wallet.tab.keywords");
            GsonRequest<ResultModel<Map<String, String>>> jsonObjectRequest = new GsonRequest<>(builder.toString(),
                            new TypeToken<ResultModel<Map<String, String>>>() {
                            },
                            new Response.Listener<ResultModel<Map<String, String>>>() {
                                @Override
                                public void onResponse(ResultModel<Map<String, String>> response) {
                                    // The time is stamped even when the map lacks
                                    // wallet.tab.keywords, so the old cached tab stays for another
                                    // day.
                                    Map<String, String> keyMap = response.getValue();
                                    if (keyMap.containsKey("wallet.tab.keywords")) {
                                        String tabString = keyMap.get("wallet.tab.keywords");
                                        setSpecialTab(WalletApplication.getInstance().getAppContext(), tabString);
                                    }

                                    setLastCheckTime(WalletApplication.getInstance().getAppContext(), System.currentTimeMillis());
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    clearLastCheckTime(WalletApplication.getInstance().getAppContext());
                                }
                            });
            jsonObjectRequest.setTag("request_remote_tag");
            RequestManager2.getInstance().addRequest(jsonObjectRequest);
        }
    }

    /**
     * A stamp 25 hours old gives delta 90000000, at least 86400000 (24 hours), so a sync is due. A
     * stamp of 0 is always due. Math.abs treats a stamp in the future the same as one in the past.
     */
    private static boolean isSyncDue(Context context) {
        long lastSyncTime = getLastCheckTime(context);
        long delta = System.currentTimeMillis() - lastSyncTime;
        delta = Math.abs(delta);
        if (lastSyncTime == 0 || delta >= 86400000) {
            return true;
        }
        return false;
    }

    private static void setLastCheckTime(Context context, long when) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("last_check_time", when);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    private static void clearLastCheckTime(Context context) {
        setLastCheckTime(context, 0);
    }

    private static long getLastCheckTime(Context context) {
        SharedPreferences sp = getPrefs(context);
        return sp.getLong("last_check_time", 0);
    }

    private static void setSpecialTab(Context context, String tab) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("special_tab", tab);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * Returns the empty string when nothing has been stored yet.
     */
    private static String loadSpecialTab(Context context) {
        SharedPreferences sp = getPrefs(context);

        return sp.getString("special_tab", "");
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("wallet_cache", Context.MODE_PRIVATE);
    }
}
