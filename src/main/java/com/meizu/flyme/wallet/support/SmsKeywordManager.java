/*
 * Keeps two keyword strings, income and expense, fetched from a settings web service at most once
 * every three days and cached in the wallet_sms_keywords preferences. checkKeywords decides
 * whether to fetch. Outcomes are posted on the default EventBus as an SmsKeywordEvent: code 0
 * after saving, 1 after a network error, 2 when the interval has not passed. The getters return
 * the cached strings, or string resources when nothing is cached. A failed request resets the
 * last-check stamp to 0, so the next check fetches again.
 */
package com.meizu.flyme.wallet.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.network.RequestManager2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsKeywordManager {

    /**
     * Posted on the default EventBus. code is package-visible and set only in the constructor.
     */
    public static class SmsKeywordEvent {

        int code;

        public SmsKeywordEvent(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "SmsKeyWordEvent{" +
                    "code=" + code +
                    '}';
        }
    }

    /**
     * When the interval has not passed, code 2 is posted at once. A fetch posts 0 or 1 later, from
     * the response listeners.
     */
    public static void checkKeywords(Context context) {
        if (isCheckExpired(context)) {
            fetchKeywords(context);
        } else {
            EventBus.getDefault().post(new SmsKeywordEvent(2));
            Log.e("SmsKeywordManager", "check interval interrupt");
        }
    }

    /**
     * An empty or missing cached value falls back to the bundled resource string.
     */
    public static String getIncomeKeywords(Context context) {
        SharedPreferences sp = getPrefs(context);
        String incomeWords = sp.getString("pref_income_keys", "");
        if (TextUtils.isEmpty(incomeWords)) {
            incomeWords = context.getResources().getString(R.string.type_income_words);
            Log.e("SmsKeywordManager", "error fetching income keywords from server, using local resource instead");
        }
        return incomeWords;
    }

    /**
     * Same fallback as getIncomeKeywords, using the expense preference and resource.
     */
    public static String getOutcomeKeywords(Context context) {
        SharedPreferences sp = getPrefs(context);
        String outcomeWords = sp.getString("pref_outcome_keys", "");
        if (TextUtils.isEmpty(outcomeWords)) {
            outcomeWords = context.getResources().getString(R.string.type_spend_words);
            Log.e("SmsKeywordManager", "error fetching outcome keywords from server, using local resource instead");
        }
        return outcomeWords;
    }

    private static void markLastCheckTime(Context context, long when) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("pref_last_check", when);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        Log.d("SmsKeywordManager", "markLastCheckTime at: " + when);
    }

    private static void clearLastCheckTime(Context context) {
        markLastCheckTime(context, 0);
    }

    /**
     * Each key is written only when it is present and not JSON null, so a response missing one key
     * keeps the previously cached string for it. The time is stamped and code 0 posted even when
     * neither key was present.
     */
    private static void saveKeywords(final Context context, JSONObject keyValue) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor editor = sp.edit();
        if (keyValue.has("wallet.expend.keywords")
                && !keyValue.isNull("wallet.expend.keywords")) {
            String outcomeWord = "";
            try {
                outcomeWord = keyValue.getString("wallet.expend.keywords");
                editor.putString("pref_outcome_keys", outcomeWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (keyValue.has("wallet.income.keywords")
                && !keyValue.isNull("wallet.income.keywords")) {
            String incomeWord = "";
            try {
                incomeWord = keyValue.getString("wallet.income.keywords");
                editor.putString("pref_income_keys", incomeWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);

        long now = System.currentTimeMillis();
        markLastCheckTime(context, now);

        EventBus.getDefault().post(new SmsKeywordEvent(0));
        Log.d("SmsKeywordManager", "saveLastKeywords at: " + now);
    }

    private static long getLastCheckTime(Context context) {
        SharedPreferences sp = getPrefs(context);
        return sp.getLong("pref_last_check", 0);
    }

    /**
     * 259200000 ms is 72 hours, so a check stamped 80 hours ago is expired, and so is a stored 0.
     * Math.abs treats a stamp in the future the same as one in the past: a stamp 100 ms ahead
     * gives delta 100, which is not expired.
     */
    private static boolean isCheckExpired(Context context) {
        long lastCheckTime = getLastCheckTime(context);
        long delta = System.currentTimeMillis() - lastCheckTime;
        delta = Math.abs(delta);
        if (lastCheckTime == 0 || delta >= 259200000) {
            Log.w("SmsKeywordManager", "Last sms keyword check time expired");
            return true;
        }
        return false;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("wallet_sms_keywords", Context.MODE_PRIVATE);
    }

    /**
     * Asks for both keys in one comma-separated propertyKeys parameter. Only a response whose code
     * field is 200 is saved. Any other code, or a JSON error, leaves the cache and the stamp
     * untouched and posts no event.
     */
    private static void fetchKeywords(final Context context) {
        Uri.Builder builder = Uri.parse("http://wallet.example/webservice/setting/get").buildUpon();
        builder.appendQueryParameter("propertyKeys", "wallet.expend.keywords,wallet.income.keywords");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(builder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response != null && 200 == response.getInt("code")) {
                                JSONObject value = response.getJSONObject("value");
                                saveKeywords(context, value);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error != null) {
                            error.printStackTrace();
                            Log.e("SmsKeywordManager", "check encountered a network error");
                        }
                        // Resetting the stamp to 0 makes the next checkKeywords fetch immediately.
                        clearLastCheckTime(context);

                        EventBus.getDefault().post(new SmsKeywordEvent(1));
                    }
                });

        RequestManager2.getInstance().addRequest(jsonObjectRequest);
    }

}
