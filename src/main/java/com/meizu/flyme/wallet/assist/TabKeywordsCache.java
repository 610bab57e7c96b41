/*
 * Fetches the "wallet.tab.keywords" setting from a remote settings endpoint at most once per day
 * and stores it under "special_tab" in the "wallet_cache" preferences, where getSpecialTab reads
 * it back ("" if never fetched). refresh sends the request through the shared RequestQueueManager
 * only when a fetch is due. A successful response records the current time; a failed one resets
 * that time to 0, so the next refresh tries again.
 */
package com.meizu.flyme.wallet.assist;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.content.SharedPreferencesCompat;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.network.FastJsonRequest;
import com.meizu.flyme.wallet.network.RequestQueueManager;

import java.util.Map;

public class TabKeywordsCache {
    public static void refresh() {
        fetchTabKeywords();
    }

    public static String getSpecialTab() {
        return readSpecialTab(WalletApplication.getInstance().getAppContext());
    }

    //region 内部方法
    private static void fetchTabKeywords() {
        Context context = WalletApplication.getInstance().getAppContext();
        // With no record of a successful check, or a day or more since the last one, a request
        // goes out; otherwise the call does nothing.
        if (TabKeywordsCache.isFetchDue(context)) {
            String url = Uri.parse("http://wallet.example/webservice/setting/get").
                    buildUpon().appendQueryParameter("propertyKeys",
                    "wallet.tab.keywords").toString();
            FastJsonRequest<ResultModel<Map<String, String>>> request = new FastJsonRequest<>(url,
                    new TypeReference<ResultModel<Map<String, String>>>() {
                    },
                    new Response.Listener<ResultModel<Map<String, String>>>() {
                        @Override
                        public void onResponse(ResultModel<Map<String, String>> reuslt) {
                            // The check time is saved after any successful response, even one
                            // without the key, so a missing setting is not asked for again for a
                            // day and the old stored value stays.
                            Map<String, String> map = reuslt.getValue();
                            if (null != map && map.containsKey("wallet.tab.keywords")) {
                                String tabValue = map.get("wallet.tab.keywords");
                                saveSpecialTab(WalletApplication.getInstance().getAppContext(),
                                        tabValue);
                            }
                            saveLastCheckTime(WalletApplication.getInstance().getAppContext(),
                                    System.currentTimeMillis());
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Resetting to 0 makes isFetchDue true, so a failure does not wait out
                            // the day.
                            clearLastCheckTime(
                                    WalletApplication.getInstance().getAppContext());
                        }
                    });
            request.setTag("request_remote_tag");
            RequestQueueManager.getInstance().addRequest(request);
        }
    }

    /**
     * The absolute difference also counts a clock set backwards as elapsed time. Example: 0 is
     * always due; 25 hours ago gives 90,000,000 ms, which is at least 86,400,000, so it is due; 1
     * hour ago gives 3,600,000 ms, which is not.
     */
    private static boolean isFetchDue(Context context) {
        long lastCheckTime = getLastCheckTime(context);
        long intervalMillis = Math.abs(
                System.currentTimeMillis() - lastCheckTime);
        return lastCheckTime == 0 ||
                intervalMillis >= 86400000L;
    }

    private static void saveLastCheckTime(Context context, long timestamp) {
        SharedPreferences.Editor editor = getCachePrefs(context).edit();
        editor.putLong("last_check_time", timestamp);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);

    }

    /**
     * Same write path as a successful check, with 0 as the time.
     */
    private static void clearLastCheckTime(Context context) {
        saveLastCheckTime(context, 0);
    }

    private static long getLastCheckTime(Context context) {
        return getCachePrefs(context).getLong(
                "last_check_time", 0);
    }

    private static void saveSpecialTab(Context context, String tabValue) {
        SharedPreferences.Editor editor = getCachePrefs(context).edit();
        editor.putString("special_tab", tabValue);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    private static String readSpecialTab(Context context) {
        return getCachePrefs(context).getString("special_tab",
                "");
    }

    private static SharedPreferences getCachePrefs(Context context) {
        return context.getSharedPreferences(
                "wallet_cache", Context.MODE_PRIVATE);
    }
    //endregion
}
