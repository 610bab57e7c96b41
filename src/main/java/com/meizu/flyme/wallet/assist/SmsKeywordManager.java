/*
 * Keeps the income and outcome keyword strings in the wallet_sms_keywords preferences and
 * refreshes them from a settings web service at most once per CHECK_INTERVAL. updateKeywords
 * either queues a Volley request or posts an interrupt event at once. On success the request
 * stores the returned keywords and the check time, then posts an OK event. On a network error it
 * zeroes the check time, so the next call fetches again, and posts a failed event. Readers use the
 * two getters, which fall back to bundled string resources while nothing is stored.
 */
package com.meizu.flyme.wallet.assist;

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
import com.meizu.flyme.wallet.network.RequestQueueManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsKeywordManager {

    private static final String WALLET_STATUS_PREF = "wallet_sms_keywords";
    private static final long CHECK_INTERVAL = 259200000L; // 3 days

    private static final String PREF_KEY_INCOME_KEYWORDS = "pref_income_keys";
    private static final String PREF_KEY_OUTCOME_KEYWORDS = "pref_outcome_keys";
    private static final String PREF_KEY_LAST_CHECK = "pref_last_check";
    private static final String PROPERTY_KEY_OUTCOME = "wallet.expend.keywords";
    private static final String PROPERTY_KEY_INCOME = "wallet.income.keywords";
    /**
     * Comma-joined form of the two property keys, sent as the single propertyKeys query parameter
     * so one request returns both lists.
     */
    private static final String PROPERTY_GROUP = "wallet.expend.keywords,wallet.income.keywords";
    private static final String PROPERTY_SYNC_URL = "http://wallet.example/webservice/setting/get";
    private static final int STATUS_OK = 200;

    /**
     * Callers learn the outcome only through SmsKeywordEvent codes on the default EventBus:
     * INTERRUPT at once when the last check is recent, or OK or FAILED later from the request
     * callbacks. A reply whose code is not 200 posts nothing.
     */
    public static void updateKeywords(final Context context) {
        if (isCheckExpired(context)) {
            fetchKeywordsFromServer(context);
        } else {
            EventBus.getDefault().post(new SmsKeywordEvent(SMS_KEYWORDS_INTERRUPT));
            Log.e("SmsKeywordManager", "check interval interrupt");
        }
    }

    /**
     * Returns the stored server list, or the bundled type_income_words resource when the
     * preference is missing or empty, so callers get the bundled list before the first successful
     * fetch.
     */
    public static String getIncomeKeywords(Context context) {
        String incomeKeywords = getPreferences(context).getString(PREF_KEY_INCOME_KEYWORDS, "");
        if (TextUtils.isEmpty(incomeKeywords)) {
            incomeKeywords = context.getResources().getString(R.string.type_income_words);
            Log.e("SmsKeywordManager", "error fetching income keywords from server, using local resource instead");
        }
        return incomeKeywords;
    }

    public static String getOutcomeKeywords(Context context) {
        String outcomeKeywords = getPreferences(context).getString(PREF_KEY_OUTCOME_KEYWORDS, "");
        if (TextUtils.isEmpty(outcomeKeywords)) {
            outcomeKeywords = context.getResources().getString(R.string.type_spend_words);
            Log.e("SmsKeywordManager", "error fetching outcome keywords from server, using local resource instead");
        }
        return outcomeKeywords;
    }

    /**
     * Writing 0 makes isCheckExpired report expired on the next updateKeywords, so a failed fetch
     * is retried without waiting out the interval.
     */
    private static void resetLastCheckTime(Context context) {
        markLastCheckTime(context, 0);
    }

    private static void markLastCheckTime(Context context, long time) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(PREF_KEY_LAST_CHECK, time);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // getLastCheckTime sees the new value immediately.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        Log.d("SmsKeywordManager", "markLastCheckTime at: " + time);
    }

    /**
     * Only keys that are present and non-null in the server object overwrite stored lists; a
     * missing key keeps the earlier stored value. The check time and the OK event still follow
     * when neither key was present or a getString call failed.
     */
    private static void saveLastKeywords(final Context context, final JSONObject value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value.has(PROPERTY_KEY_OUTCOME) && (!value.isNull(PROPERTY_KEY_OUTCOME))) {
            try {
                editor.putString(PREF_KEY_OUTCOME_KEYWORDS, value.getString(PROPERTY_KEY_OUTCOME));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (value.has(PROPERTY_KEY_INCOME) && (!value.isNull(PROPERTY_KEY_INCOME))) {
            try {
                editor.putString(PREF_KEY_INCOME_KEYWORDS, value.getString(PROPERTY_KEY_INCOME));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        long currentTime = System.currentTimeMillis();
        markLastCheckTime(context, currentTime);
        EventBus.getDefault().post(new SmsKeywordEvent(SMS_KEYWORDS_OK));
        Log.d("SmsKeywordManager", "saveLastKeywords at: " + currentTime);
    }

    private static long getLastCheckTime(Context context) {
        return getPreferences(context).getLong(PREF_KEY_LAST_CHECK, 0);
    }

    /**
     * Zero means never checked or reset after an error. abs makes a clock set backwards count as
     * well: with lastCheckTime 300000000 and now 40000000 the interval is 260000000, which is at
     * least CHECK_INTERVAL, so the check is expired.
     */
    private static boolean isCheckExpired(Context context) {
        long lastCheckTime = getLastCheckTime(context);
        long interval = Math.abs(System.currentTimeMillis() - lastCheckTime);
        boolean expired = (0 == lastCheckTime) || (interval >= CHECK_INTERVAL);
        if (expired) {
            Log.w("SmsKeywordManager", "Last sms keyword check time expired");
        }
        return expired;
    }

    private static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences(WALLET_STATUS_PREF, Context.MODE_PRIVATE);
    }

    /**
     * A JsonObjectRequest with a null body is sent as a GET; the request is only queued here, and
     * both listeners run later.
     */
    private static void fetchKeywordsFromServer(final Context context) {
        Uri.Builder builder = Uri.parse(PROPERTY_SYNC_URL).buildUpon();
        builder.appendQueryParameter("propertyKeys", PROPERTY_GROUP);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                try {
                    // The payload is read only when code is 200. If value is not an object,
                    // getJSONObject throws, the exception is caught, and preferences and events
                    // stay untouched.
                    if ((response != null) && (STATUS_OK == response.getInt("code"))) {
                        JSONObject value = response.getJSONObject("value");
                        saveLastKeywords(context, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != error) {
                    error.printStackTrace();
                    Log.e("SmsKeywordManager", "check encountered a network error");
                }
                // The reset also happens for a null error, so every network failure makes the next
                // updateKeywords call fetch again.
                resetLastCheckTime(context);
                EventBus.getDefault().post(new SmsKeywordEvent(SMS_KEYWORDS_FAILED));
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(builder.toString(), null, listener, errorListener);
        RequestQueueManager.getInstance().addRequest(request);
    }

    /**
     * Event codes carried in SmsKeywordEvent.code. They are compile-time constants, so declaring
     * them after the methods that use them has no effect.
     */
    private static final int SMS_KEYWORDS_OK = 0;
    private static final int SMS_KEYWORDS_FAILED = 1;
    private static final int SMS_KEYWORDS_INTERRUPT = 2;

    /**
     * Posted on the default EventBus. code holds one of the three constants above and is visible
     * only within the package.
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
}
