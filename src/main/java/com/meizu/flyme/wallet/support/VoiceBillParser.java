/*
 * Checks a recognised voice bill and converts it into ContentValues for the bill provider.
 * handleResult calls validate() before buildValues(). validate() parses the spoken amount and
 * checks its range, the category and the date, keeping the first error in errorMessage for
 * getError(). buildValues() then formats the amount and keeps or defaults the date. It maps the
 * spoken category name to a wallet category through an asset JSON table and looks that up in the
 * category provider. From the row and the spoken flow direction it chooses the bill type and
 * category id.
 */
package com.meizu.flyme.wallet.support;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.util.FileUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceBillParser {

    private Context context = WalletApplication.getInstance().getAppContext();
    /**
     * Set by validate() on the first failed check and never cleared, so one parser instance serves
     * one bill.
     */
    private String errorMessage;

    public ContentValues buildValues(Intent intent) {
        ContentValues values = new ContentValues();
        values.put("source_name", "Voice");
        values.put("uuid", generateUuid());
        values.put("description", intent.getStringExtra("category"));
        // Exceptions from parseAmount are not caught here and reach the caller.
        double amountValue = parseAmount(intent.getStringExtra("amount"));
        // US symbols force a dot as the decimal separator and the pattern has no grouping, so
        // 1234.5 is stored as "1234.50".
        DecimalFormat df = new DecimalFormat("###0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String amountStr = df.format(amountValue);
        values.put("amount", amountStr);

        // An empty date falls back to the current time as a Long; otherwise the timestamp string
        // from the intent is stored as is.
        if (TextUtils.isEmpty(intent.getStringExtra("date"))) {
            values.put("date", Long.valueOf(System.currentTimeMillis()));
        } else {
            values.put("date", intent.getStringExtra("date"));
        }

        String categoryStr = mapCategory(intent.getStringExtra("category"));
        CategoryEntry entry = queryCategoryEntry(categoryStr);
        // Only the two keyword strings override the type read from the category row: income gives
        // 2, outcome gives 1, and any other text keeps the row's type.
        if (intent.hasExtra("type") && !TextUtils.isEmpty(intent.getStringExtra("type"))) {
            if (context.getString(R.string.keyword_income).equals(intent.getStringExtra("type"))) {
                entry.type = 2;
            } else if (context.getString(R.string.keyword_outcome).equals(intent.getStringExtra("type"))) {
                entry.type = 1;
            }
        }

        // Unless the matched row has visibility 1, the category id becomes the final type as text,
        // so an unpinned match spoken as income gives "2"; this runs after the type override so it
        // sees the final type.
        if (!entry.pinned) {
            entry.id = String.valueOf(entry.type);
        }

        values.put("category_id", entry.id);
        values.put("type", entry.type);

        return values;
    }

    /**
     * Checks run in order, and only the first failure sets errorMessage. An instance that failed
     * once keeps its message and keeps returning false. An amount that parseAmount cannot read
     * fails with the generic error.
     */
    public boolean validate(Intent intent) {
        try {
            if (TextUtils.isEmpty(intent.getStringExtra("amount"))) {
                errorMessage = context.getResources().getString(R.string.bill_voice_amount_empty);
            } else if (parseAmount(intent.getStringExtra("amount")) > 100000000) {
                errorMessage = context.getResources().getString(R.string.bill_voice_amount_exceed_maximum);
            } else if (TextUtils.isEmpty(intent.getStringExtra("category"))) {
                errorMessage = context.getResources().getString(R.string.bill_voice_error_other);
            } else if (!isValidDate(intent.getStringExtra("date"))) {
                errorMessage = context.getResources().getString(R.string.bill_voice_date_error);
            } else if (parseAmount(intent.getStringExtra("amount")) < 0.01) {
                errorMessage = context.getResources().getString(R.string.bill_voice_amount_exceed_minimum);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            errorMessage = context.getResources().getString(R.string.bill_voice_error_other);
        }
        return TextUtils.isEmpty(errorMessage);
    }

    /**
     * Returns an empty string rather than null when no check failed.
     */
    public String getError() {
        return TextUtils.isEmpty(errorMessage) ? "" : errorMessage;
    }

    private String mapCategory(String categoryName) {
        // The first array object whose nativeName equals the spoken name supplies walletName; no
        // match, a missing walletName or unparsable JSON all give "other".
        String categorysStr = FileUtils.readAssetFile(context, "category_mapping.json");
        try {
            JSONArray jsonArray = new JSONArray(categorysStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object.optString("nativeName").equals(categoryName)) {
                    return object.getString("walletName");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "other";
    }

    private CategoryEntry queryCategoryEntry(String categoryName) {
        CategoryEntry entry = new CategoryEntry();
        Uri uri = WalletContract.CategoryContract.CONTENT_URI;
        String selection = "category = ?";
        String[] projection = CategoryLoader.PROJECTION;
        String[] selectionArgs = new String[]{categoryName};
        // Column 3 is read as the type and column 0 as the id, so these indexes depend on the
        // order of CategoryLoader.PROJECTION; only the first matching row is used.
        try (Cursor data = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (data != null) {
                if (data.moveToFirst()) {
                    entry.type = data.getInt(3);
                    entry.id = data.getString(0);
                    int visible = data.getInt(data.getColumnIndex("visibility"));
                    entry.pinned = visible == 1 ? true : false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // With no row, a failed query or a null id, the id falls back to the type as text, so
            // the caller never gets a null id.
            if (entry.id == null) {
                entry.id = String.valueOf(entry.type);
            }
        }
        return entry;
    }


    private boolean isValidDate(String date) {
        // Empty or the text "null" counts as valid, matching formatDate, which substitutes the
        // current time; any value that is not a plain long fails.
        if (TextUtils.isEmpty(date) || "null".equals(date)) {
            return true;
        } else {
            try {
                long time = Long.parseLong(date);
                // from 1970-01-01 up to before 2050-01-01, UTC+8
                if (time < 2524579200000L && time > -28800001L) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    /**
     * Splits the text into runs of digits and dots, each read with Double.parseDouble, and unit
     * markers, keeping only the first character of each non-numeric run. Numbers and units are
     * then paired by index, not by position. With no unit the first number is returned, so "25"
     * gives 25.0. Empty text or text without a number throws IndexOutOfBoundsException, and a run
     * like "1.2.3" throws NumberFormatException.
     */
    private double parseAmount(String amount) {
        ArrayList<Double> amountToList = new ArrayList<>();
        ArrayList<String> unitOfList = new ArrayList<>();
        String numString = "";
        String unitString = "";

        for (int i = 0; i < amount.length(); i++) {
            if (isNumericChar("" + amount.charAt(i))) {
                if (!TextUtils.isEmpty(unitString)) {
                    unitOfList.add(unitString);
                    unitString = "";
                }
                numString += amount.charAt(i);
            } else {
                if (!TextUtils.isEmpty(numString)) {
                    amountToList.add(Double.parseDouble(numString));
                    numString = "";
                }
                if (TextUtils.isEmpty(unitString)) {
                    unitString += amount.charAt(i);
                }
            }
        }

        if (!TextUtils.isEmpty(numString)) {
            amountToList.add(Double.parseDouble(numString));
        }
        if (!TextUtils.isEmpty(unitString)) {
            unitOfList.add(unitString);
        }

        double result = 0;
        if (unitOfList.isEmpty()) {
            result = amountToList.get(0);
        } else {
            // When one number is left after a yuan-type unit, a tenths unit is added for it, so
            // "3元5" gives numbers [3, 5] and units [元, 角], which makes 3 + 0.5 = 3.5.
            if (unitOfList.size() > 0 && amountToList.size() > unitOfList.size()) {
                String lastUnitOfAmount = unitOfList.get(unitOfList.size() - 1);
                if (!TextUtils.isEmpty(lastUnitOfAmount) && (lastUnitOfAmount.equals("元") || lastUnitOfAmount.equals("块"))){
                    unitOfList.add("角");
                }
            }
            // Each unit scales its paired number by 0.01, 0.1, 1 or 10000. An unknown unit adds
            // nothing, numbers beyond the last unit are dropped, and more units than numbers
            // throws IndexOutOfBoundsException.
            for (int i = 0; i < unitOfList.size(); i++) {
                double unitValue = amountToList.get(i);
                String unit = unitOfList.get(i);
                if (unit.equals("分")) {
                    result += 0.01 * unitValue;
                } else if (unit.equals("角") || unit.equals("毛")) {
                    result += 0.1 * unitValue;
                } else if (unit.equals("元") || unit.equals("块")) {
                    result += unitValue;
                } else if (unit.equals("万")) {
                    result += 10000 * unitValue;
                }
            }
        }
        return result;
    }

    /**
     * Matches exactly one digit or one dot; longer strings return false.
     */
    public static boolean isNumericChar(String str) {
        Pattern pattern = Pattern.compile("[0-9]|\\.");
        return pattern.matcher(str).matches();
    }

    private String generateUuid() {
        // Name-based UUID from the device's ANDROID_ID plus the current millisecond, so two calls
        // in the same millisecond on one device give the same value.
        return java.util.UUID.nameUUIDFromBytes((Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + System.currentTimeMillis()).getBytes()).toString();
    }
}
