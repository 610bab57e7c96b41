/*
 * Validates a voice bill's extras and turns them into ContentValues for a bill row. validateIntent
 * runs ordered checks and records the first failing message, which getErrorMessage returns.
 * buildContentValues normalizes the amount, resolves a category through an asset mapping file and
 * CategoryRepository, and fills the remaining columns. Both depend on parseAmount, which reads
 * Chinese money text made of numbers and yuan, jiao or fen units. Callers validate first, because
 * buildContentValues does not catch the parse errors that validateIntent does.
 */
package com.meizu.flyme.wallet.assist;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.entry.Category;
import com.meizu.flyme.wallet.service.CategoryRepository;
import com.meizu.flyme.wallet.utils.FileUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceBillParser {
    private Context context;

    /**
     * Set by validateIntent and never cleared, so one instance serves one validation. An empty
     * value means valid.
     */
    private String errorMessage;

    public VoiceBillParser() {
        this.context = WalletApplication.getInstance().getAppContext();
    }

    public ContentValues buildContentValues(final Intent intent) {
        ContentValues values = new ContentValues();
        values.put("source_name", "Voice");
        values.put("uuid", generateUuid());
        // The description column takes the category extra.
        values.put("description", intent.getStringExtra("category"));
        final double amountValue = parseAmount(intent.getStringExtra("amount"));

        // Locale.US symbols force a dot separator; for example, a parsed 3.5 is stored as "3.50".
        DecimalFormat formatter = new DecimalFormat("###0.00", DecimalFormatSymbols.getInstance(Locale.US));
        values.put("amount", formatter.format(amountValue));
        // formatBillDate already supplies a date; this branch covers intents built without one.
        if (TextUtils.isEmpty(intent.getStringExtra("date"))) {
            values.put("date", System.currentTimeMillis());
        } else {
            values.put("date", intent.getStringExtra("date"));
        }

        String nativeCategory = mapCategoryId(intent.getStringExtra("category"));
        Category category = CategoryRepository.queryCategoryByName(context.getContentResolver(), nativeCategory);
        // type is 2 when the extra equals the keyword_income string and 1 otherwise. A category
        // whose type disagrees is replaced by the default category for that type.
        if (intent.hasExtra("type") && !TextUtils.isEmpty(intent.getStringExtra("type"))) {
            int type = context.getString(R.string.keyword_income).equals(intent.getStringExtra("type")) ?
                    2 : 1;
            if (type != category.type) {
                category = CategoryRepository.getDefaultCategory(context.getContentResolver(), type);
            }
        }
        // A category without its own id uses its type number as the id, for example "2" for an
        // income default.
        if (!category.hasOwnId) {
            category.id = String.valueOf(category.type);
        }
        values.put("category_id", category.id);
        values.put("type", category.type);
        return values;
    }

    public boolean validateIntent(final Intent intent) {
        try {
            // Checks run in order, and the first failure sets the message. Malformed amounts such
            // as "1.2.3", or more units than numbers as in "abc", surface as the caught exceptions
            // and map to the generic error.
            if (TextUtils.isEmpty(intent.getStringExtra("amount"))) {
                errorMessage = context.getResources().getString(R.string.bill_voice_amount_empty);
            } else if (parseAmount(intent.getStringExtra("amount")) > 100000000.00) {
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

    public String getErrorMessage() {
        return TextUtils.isEmpty(errorMessage) ? "unknown reason" : errorMessage;
    }

    /**
     * Returns the walletName of the first asset entry whose nativeName equals the input. No match,
     * or unreadable JSON, gives "other".
     */
    private String mapCategoryId(final String nativeName) {
        String assetFile = "category_mapping.json";
        String json = FileUtils.readAssetText(context, assetFile);
        try {
            JSONArray raw = new JSONArray(json);
            for (int i = 0; i < raw.length(); i++) {
                JSONObject item = raw.getJSONObject(i);
                if (item.optString("nativeName").equals(nativeName)) {
                    return item.getString("walletName");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "other"; //use "other" if category cannot be recognized
    }

    private boolean isValidDate(final String date) {
        // Empty or "null" dates pass, matching formatBillDate's fallback to the current time.
        // Non-numeric text fails through the caught exception.
        if (TextUtils.isEmpty(date) || "null".equals(date)) {
            return true;
        } else {
            try {
                final long dateValue = Long.parseLong(date);
                // accepted range: from 1970-01-01 up to 2050-01-01 (UTC+8)
                if (dateValue < 2524579200000L && dateValue > -28800001L) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Splits the text into runs of digits and dots and into non-numeric runs, keeping the first
     * character of each non-numeric run as its unit. It then sums number k times the weight of
     * unit k. Example: "3元5" gives numbers [3, 5] and units [元]. Because there is one more number
     * than units and the last unit is 元, 角 is appended, so the result is 3 + 5 × 0.1 = 3.5.
     */
    private double parseAmount(final String amount) {
        ArrayList<Double> numbers = new ArrayList<>();
        ArrayList<String> units = new ArrayList<>();
        String bufferNumber = "";
        String bufferText = "";
        double input = 0;
        for (int k = 0; k < amount.length(); k++) {
            if (isNumericChar("" + amount.charAt(k))) {
                if (!TextUtils.isEmpty(bufferText)) {
                    units.add(bufferText);
                    bufferText = "";
                }
                bufferNumber += amount.charAt(k);
            } else {
                if (!TextUtils.isEmpty(bufferNumber)) {
                    numbers.add(Double.parseDouble(bufferNumber));
                    bufferNumber = "";
                }
                // Only the first character of the run is kept, so "块钱" is stored as the unit 块.
                if (TextUtils.isEmpty(bufferText)) {
                    bufferText += amount.charAt(k);
                }
            }
        }

        if (!TextUtils.isEmpty(bufferNumber)) {
            numbers.add(Double.parseDouble(bufferNumber));
        }

        if (!TextUtils.isEmpty(bufferText)) {
            units.add(bufferText);
        }

        // A trailing bare number after 元 or 块 is read as 角, as in "3块5".
        if (!units.isEmpty() && numbers.size() > units.size()) {
            String lastUnit = units.get(units.size() - 1);
            if (!TextUtils.isEmpty(lastUnit) && (lastUnit.equals("元") || lastUnit.equals("块"))) {
                units.add("角");
            }
        }

        // With no units, the first number is the whole amount; an empty string throws here.
        if (units.size() == 0) {
            input = numbers.get(0);
        } else {
            int k;
            // Only as many numbers as there are units are used. In "1万2" the 2 is dropped, giving
            // 10000.
            for (k = 0; k < units.size(); k++) {
                double numberInput = numbers.get(k).doubleValue();
                String unitInput = units.get(k);

                if (unitInput.equals("分")) {
                    input += numberInput * 0.01;
                } else if (unitInput.equals("角") || unitInput.equals("毛")) {
                    input += numberInput * 0.1;
                } else if (unitInput.equals("元") || unitInput.equals("块")) {
                    input += numberInput;
                } else if (unitInput.equals("万")) {
                    // Unrecognized units add nothing; for example, "5$" yields 0.
                    input += numberInput * 10000;
                }
            }
        }

        return input;
    }

    public static boolean isNumericChar(final String value) {
        return Pattern.compile("[0-9]|\\.").matcher(value).matches();
    }

    /**
     * A name-based UUID built from ANDROID_ID plus the current millisecond, so two calls in the
     * same millisecond on one device give the same value.
     */
    private String generateUuid() {
        return UUID.nameUUIDFromBytes((Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + System.currentTimeMillis()).getBytes()).toString();
    }
}
