/*
 * Turns bank payment SMS into bill rows. Each message body goes through ParsePayManager, and its
 * JSON result is classified as income or spending by keyword lists and written to the bill
 * provider as an insert. Work arrives as IntentService actions on a worker thread: one message
 * from parseSmsIntent, a whole-inbox import from importSmsIntent, or a pre-parsed test payload.
 * After a parse or an import, an optional callback Intent is posted to the main thread and
 * delivered to the newest registered activity whose own Intent targets the same component. The
 * lowMemory flag, set by onTrimMemory, lets a long import stop early.
 */
package com.meizu.flyme.wallet.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import cn.com.xy.sms.util.ParsePayManager;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.support.Analytics;
import com.meizu.flyme.wallet.assist.SmsKeywordManager;
import com.meizu.flyme.wallet.util.CategoryIds;
import com.meizu.flyme.wallet.util.LogUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletSmsParseService extends IntentService {

    private static final String TAG = WalletSmsParseService.class.getSimpleName();

    /**
     * Static, so registrations outlive each service instance; copy-on-write lets the main thread
     * iterate while activities register or unregister without locking.
     */
    private static final CopyOnWriteArrayList<SmsParseCallback> listeners = new CopyOnWriteArrayList<SmsParseCallback>();

    /**
     * Bound to the main looper so callbacks reach activities on the UI thread, although
     * onHandleIntent runs on the IntentService worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because onTrimMemory writes it on the main thread while the import loop reads it on
     * the worker thread.
     */
    private volatile boolean lowMemory;
    /**
     * Keyword lists are fetched from SmsKeywordManager on first use and cached for this instance;
     * an empty value is fetched again on the next message.
     */
    private String incomeKeywords;
    private String spendKeywords;

    public WalletSmsParseService() {
        super(TAG);
    }

    /**
     * notifyCallbacks casts each callback to Activity, so implementations must be Activity
     * subclasses.
     */
    public interface SmsParseCallback {
        public void onResult(Intent input);
    }

    public static void registerCallback(SmsParseCallback callback) {
        // Inserted at the head so the most recent registration is checked first and wins when
        // several share a component.
        listeners.add(0, callback);
    }

    public static void unregisterCallback(SmsParseCallback callback) {
        listeners.remove(callback);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Monkey test runs and null intents do nothing; unknown actions also fall through without
        // work.
        if (ActivityManager.isUserAMonkey() || intent == null) {
            return;
        }
        final String action = intent.getAction();
        // Cleared for every new intent, so a trim signal raised during earlier work does not cut
        // this one short.
        lowMemory = false;
        if ("com.meizu.flyme.wallet.ACTION_PARSE_SMS".equals(action)) {
            handleParseSms(intent);
        } else if ("com.meizu.flyme.wallet.ACTION_IMPORT_SMS_BILL".equals(action)) {
            handleImportSmsBill(intent);
        } else if ("com.meizu.flyme.wallet.ACTION_SMS_PARSE_TEST".equals(action)) {
            handleSmsParseTest(intent);
        }

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_MODERATE is 60, so levels such as 60 or 80 set the flag and lower ones like
        // 20 clear it again.
        lowMemory = level >= TRIM_MEMORY_MODERATE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lowMemory = false;
    }

    private void handleParseSms(Intent input) {
        SharedPreferences shared = getSharedPreferences("system_preference", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // extra_data must hold address, body and date; a missing date fails when the null Long is
        // unboxed.
        ContentValues values = input.getParcelableExtra("extra_data");
        String address = values.getAsString("address");
        String body = values.getAsString(Telephony.TextBasedSmsColumns.BODY);
        long createDate = values.getAsLong(Telephony.TextBasedSmsColumns.DATE);
        // The message time is recorded before parsing, even if no bill comes out of it.
        editor.putLong("latest_sms_time", createDate).apply();

        // A null operation means the message was not recognized as a payment, so nothing is
        // written.
        ContentProviderOperation op = buildInsertOperation(address, body, createDate);
        if (op != null) {
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            ops.add(op);
            Analytics.onEvent(Analytics.smsAddBill);
            try {
                // Batch failures are only printed; the callback below is still dispatched.
                getContentResolver().applyBatch("com.meizu.flyme.wallet", ops);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
        }
        // The callback goes out whether or not a bill was inserted.
        final Intent callback = input.getParcelableExtra("callbackIntent");
        if (callback != null) {
            dispatchCallback(callback);
        }
    }

    private void handleImportSmsBill(Intent input) {
        Cursor c = null;
        try {
            // Only received inbox messages are scanned, in the provider's default order.
            c = getContentResolver().query(Telephony.Sms.CONTENT_URI,
                    new String[]{Telephony.TextBasedSmsColumns.ADDRESS,
                            Telephony.TextBasedSmsColumns.BODY, Telephony.TextBasedSmsColumns.DATE},
                    Telephony.TextBasedSmsColumns.TYPE + "=? ",
                    new String[]{String.valueOf(Telephony.TextBasedSmsColumns.MESSAGE_TYPE_INBOX)}, null);
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            while (c.moveToNext()) {
                // Stopping keeps the operations already collected, and they are still applied
                // below, so a low-memory import writes a partial set of bills.
                if (lowMemory) {
                    stopSelf();
                    Log.e(TAG, "Memory too low to continue service, may the force be with you.");
                    break;
                }
                String address = c.getString(0);
                String body = c.getString(1);
                long date = c.getLong(2);

                ContentProviderOperation op = buildInsertOperation(address, body, date);
                if (op != null) {

                    // Counted for every parsed message, even when auto_add_bill turns out to be
                    // off and nothing is written.
                    Analytics.onEvent(Analytics.smsAddBill);

                    ops.add(op);
                }
            }
            SharedPreferences prefs = getSharedPreferences("system_preference", MODE_PRIVATE);
            // auto_add_bill defaults to true; when it is false, all parsed operations are
            // discarded.
            if (prefs.getBoolean("auto_add_bill", true)) {
                // All bills go in one batch after the scan, so nothing reaches the provider until
                // every message has been parsed or the loop has stopped.
                getContentResolver().applyBatch("com.meizu.flyme.wallet", ops);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // A null cursor ends here as a NullPointerException; the cursor is closed if it was
            // opened, and the callback still goes out.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        final Intent callback = input.getParcelableExtra("callbackIntent");
        if (callback != null) {
            dispatchCallback(callback);
        }
    }

    /**
     * Returns an insert for one bill, or null when the body is empty, the parser reports no
     * payment, a type item and the title both match no keyword, or the JSON is malformed. If the
     * title matches no keyword and no type item appears, the bill is still built, without type or
     * category.
     */
    private ContentProviderOperation buildInsertOperation(String number, String body, long date) {

        if (TextUtils.isEmpty(body)) {
            return null;
        }

        // The amount is plain digits or comma-grouped thousands, with up to two decimals. Example:
        // "¥1,234.567" loses its comma to become "¥1234.567", and find returns "1234.56".
        final String NumberFormat = "([0-9]+|[0-9]{1,3}(,[0-9]{3})*)(\\.[0-9]{1,2})?";
        Pattern pattern = Pattern.compile(NumberFormat);

        if (TextUtils.isEmpty(incomeKeywords)){
            incomeKeywords = SmsKeywordManager.getIncomeKeywords(this);
        }
        if (TextUtils.isEmpty(spendKeywords)){
            spendKeywords = SmsKeywordManager.getOutcomeKeywords(this);
        }

        Boolean keywordsFlag = false;
        // The returned map's Result flag says whether a payment was recognized, and its theReturn
        // entry holds the parsed fields as JSON text.
        final Map<String, Object> theReturn = ParsePayManager.parseMsgForPay(this, number, null, body, null);
        // Keyword strings are '|'-separated, so "a|b" yields the two keywords "a" and "b".
        final String[] incomes = incomeKeywords.split("\\|");
        final String[] outcomes = spendKeywords.split("\\|");
        try {
            // containsKey keeps a missing Result from being unboxed; a false Result returns null.
            if (theReturn.containsKey("Result") && (Boolean) theReturn.get("Result")) {
                String returnStr = String.valueOf(theReturn.get("theReturn"));
                ContentValues values = new ContentValues();
                values.put("date", date);

                JSONObject jsonObject = new JSONObject(returnStr);
                String titleName = jsonObject.getString("titleName");

                // Income keywords are tried before spending ones, so a title that contains both is
                // booked as income.
                if (!keywordsFlag) {
                    for (String tmp : incomes) {
                        if (titleName.contains(tmp)) {
                            // Type 2 with the income category marks income; type 1 with
                            // daily_necessities marks spending.
                            values.put("type", 2);
                            values.put("category_id", CategoryIds.queryCategoryId(this, "income"));
                            keywordsFlag = true;
                            break;
                        }
                    }
                }
                if (!keywordsFlag) {
                    for (String tmp : outcomes) {
                        if (titleName.contains(tmp)) {
                            values.put("type", 1);
                            values.put("category_id", CategoryIds.queryCategoryId(this, "daily_necessities"));
                            keywordsFlag = true;
                            break;
                        }
                    }
                }

                String bankname = "";
                String cardnum = "";

                JSONArray jsonArray = jsonObject.getJSONArray("contentArr");
                JSONObject subJsonObj;
                String itemValue;
                String itemName;
                String itemKey;
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    subJsonObj = jsonArray.getJSONObject(i);
                    itemValue = subJsonObj.getString("itemValue");
                    itemName = subJsonObj.getString("itemName");
                    itemKey = subJsonObj.getString("itemKey");

                    // A type item gets a second chance to classify the bill when the title matched
                    // nothing.
                    if ("type".equals(itemKey)) {
                        if (!keywordsFlag) {
                            for (String tmp : incomes) {
                                if (itemValue.contains(tmp)) {
                                    values.put("type", 2);
                                    values.put("category_id", CategoryIds.queryCategoryId(this, "income"));
                                    keywordsFlag = true;
                                    break;
                                }
                            }
                        }
                        if (!keywordsFlag) {
                            for (String tmp : outcomes) {
                                if (itemValue.contains(tmp)) {
                                    values.put("type", 1);
                                    values.put("category_id", CategoryIds.queryCategoryId(this, "daily_necessities"));
                                    // Unlike the other matches, this one leaves keywordsFlag
                                    // false, so a later type item can still switch the bill to
                                    // income.
                                    break;
                                }
                            }
                        }
                        // When neither the title nor this item matched any keyword, the whole
                        // message is rejected.
                        if (!values.containsKey("type")) {
                            LogUtils.logVerbose("短信解析错误, body:"+body);
                            return null;
                        }
                        // The type item's value doubles as the card number used in the
                        // description.
                        cardnum = itemValue;
                    } else if ("money".equals(itemKey)) {
                        // Both ASCII and full-width commas are removed first; only the first
                        // numeric match is kept, and no match leaves amount unset.
                        Matcher matcher = pattern.matcher(itemValue.replace(",", "").replace("，", ""));
                        if (matcher.find()) {
                            values.put("amount", matcher.group());
                        }
                    } else if ("bankname".equals(itemKey)) {
                        bankname = itemValue;
                    }
                }
                // Bank name plus card number, e.g. "Bank" and "1234" as "Bank1234", is used only
                // when both are non-empty; otherwise the title is used.
                values.put("description", (TextUtils.isEmpty(bankname) || TextUtils.isEmpty(cardnum)) ? titleName : (bankname + cardnum));
                values.put("source_name", "sms");

                return ContentProviderOperation.newInsert(WalletContract.BillContract.CONTENT_URI)
                        .withValues(values).build();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the ACTION_PARSE_SMS request; values needs address, body and date. With a callback
     * class, it attaches a callbackIntent aimed at that activity with action access, and
     * notifyCallbacks later matches that intent's component.
     */
    public static Intent parseSmsIntent(Context context, ContentValues values,
                                        Class<? extends Activity> callback, String access) {
        Intent intent = new Intent(context, WalletSmsParseService.class);
        intent.setAction("com.meizu.flyme.wallet.ACTION_PARSE_SMS");
        intent.putExtra("extra_data", values);
        if (callback != null) {
            Intent resolveIntent = new Intent(context, callback);
            resolveIntent.setAction(access);
            intent.putExtra("callbackIntent", resolveIntent);
        }
        return intent;
    }

    /**
     * Same as parseSmsIntent, but for a whole-inbox import, which needs no message data.
     */
    public static Intent importSmsIntent(Context context, Class<? extends Activity> callback,
                                         String access) {
        Intent intent = new Intent(context, WalletSmsParseService.class);
        intent.setAction("com.meizu.flyme.wallet.ACTION_IMPORT_SMS_BILL");
        if (callback != null) {
            Intent resolveIntent = new Intent(context, callback);
            resolveIntent.setAction(access);
            intent.putExtra("callbackIntent", resolveIntent);
        }
        return intent;
    }

    /**
     * Posted to the main thread so callbacks run where activities expect them.
     */
    private void dispatchCallback(final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyCallbacks(intent);
            }
        });
    }

    /**
     * Delivers the intent to the first listener, newest first, whose activity was started with the
     * same component; at most one receives it, and none does if nothing matches.
     */
    void notifyCallbacks(Intent intent) {
        for (SmsParseCallback cb : listeners) {
            if (intent.getComponent().equals(((Activity) cb).getIntent().getComponent())) {
                cb.onResult(intent);
                break;
            }
        }
    }

    /**
     * Takes an already parsed result (date, theReturn, result) from extra_data instead of calling
     * the parser. Keywords come from string resources rather than SmsKeywordManager. It ignores
     * auto_add_bill and never dispatches a callback. The IllegalArgumentException for a missing
     * type is caught and printed, and no bill is written.
     */
    public void handleSmsParseTest(Intent input) {
        // date and result must be present; a missing result fails when it is unboxed at the check
        // below, outside the caught exceptions.
        ContentValues values = input.getParcelableExtra("extra_data");
        Long date = values.getAsLong("date");
        String theReturn = values.getAsString("theReturn");
        Boolean result = values.getAsBoolean("result");

        Boolean keywordsFlag = false;
        final String NumberFormat = "([0-9]+|[0-9]{1,3}(,[0-9]{3})*)(\\.[0-9]{1,2})?";
        Pattern pattern = Pattern.compile(NumberFormat);
        // Read from string resources on each call, not cached as on the parse path.
        final String incomeKeywords = getString(R.string.type_income_words);
        final String outcomeKeywords = getString(R.string.type_spend_words);

        final String[] incomes = incomeKeywords.split("\\|");
        final String[] outcomes = outcomeKeywords.split("\\|");

        try {
            if (result) {
                ContentValues testValues = new ContentValues();
                testValues.put("date", date);

                JSONObject jsonObject = new JSONObject(theReturn);
                String titleName = jsonObject.getString("titleName");
                if (!keywordsFlag) {
                    for (String tmp : incomes) {
                        if (titleName.contains(tmp)) {
                            testValues.put("type", 2);
                            testValues.put("category_id", CategoryIds.queryCategoryId(this, "income"));
                            keywordsFlag = true;
                            break;
                        }
                    }
                }
                if (!keywordsFlag) {
                    for (String tmp : outcomes) {
                        if (titleName.contains(tmp)) {
                            testValues.put("type", 1);
                            testValues.put("category_id", CategoryIds.queryCategoryId(this, "daily_necessities"));
                            keywordsFlag = true;
                            break;
                        }
                    }
                }

                String bankname = "";
                String cardnum = "";
                JSONArray jsonArray = jsonObject.getJSONArray("contentArr");
                JSONObject subJsonObj;
                String itemValue;
                String itemName;
                String itemKey;
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    subJsonObj = jsonArray.getJSONObject(i);
                    itemValue = subJsonObj.getString("itemValue");
                    itemName = subJsonObj.getString("itemName");
                    itemKey = subJsonObj.getString("itemKey");

                    if ("type".equals(itemKey)) {
                        if (!keywordsFlag) {
                            for (String tmp : incomes) {
                                if (itemValue.contains(tmp)) {
                                    testValues.put("type", 2);
                                    testValues.put("category_id", CategoryIds.queryCategoryId(this, "income"));
                                    keywordsFlag = true;
                                    break;
                                }
                            }
                        }
                        if (!keywordsFlag) {
                            for (String tmp : outcomes) {
                                if (itemValue.contains(tmp)) {
                                    testValues.put("type", 1);
                                    testValues.put("category_id", CategoryIds.queryCategoryId(this, "daily_necessities"));
                                    break;
                                }
                            }
                        }
                        if (!testValues.containsKey("type")) {
                            throw new IllegalArgumentException("the type is null");
                        }
                        cardnum = itemValue;
                    } else if ("money".equals(itemKey)) {
                        Matcher matcher = pattern.matcher(itemValue.replace(",", "").replace("，",""));
                        // groupCount reports the pattern's three capture groups, not a match
                        // count, so this always logs 3.
                        LogUtils.logDebug("groupCount:" + matcher.groupCount());
                        if (matcher.find()) {
                            testValues.put("amount", matcher.group());
                        }
                    } else if ("bankname".equals(itemKey)) {
                        bankname = itemValue;
                    }
                }

                testValues.put("description", (TextUtils.isEmpty(bankname) || TextUtils.isEmpty(cardnum)) ? titleName : (bankname + cardnum));
                // Logs the built row before source_name is added.
                LogUtils.logDebug("description:" + testValues.get("description") + "date" + testValues.get("date") +
                        "type" + testValues.get("type") + "category_id" + testValues.get("category_id")
                        + "amount" + testValues.get("amount"));
                testValues.put("source_name", "sms");
                ContentProviderOperation op = ContentProviderOperation.newInsert(WalletContract.BillContract.CONTENT_URI)
                        .withValues(testValues).build();

                if (op != null) {
                    ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
                    ops.add(op);
                    // Analytics counts the test insert like a real SMS bill.
                    Analytics.onEvent(Analytics.smsAddBill);
                    try {
                        // As in handleParseSms, batch failures are only printed.
                        getContentResolver().applyBatch("com.meizu.flyme.wallet", ops);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (OperationApplicationException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
