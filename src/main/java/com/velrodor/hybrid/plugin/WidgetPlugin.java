/*
 * Shows native controls for the page: a list picker, a date picker and a toast. execute parses the
 * request and hands off to showPicker or showDatePicker, which give the callback id to listener
 * objects; those listeners reply through callback later, when the user chooses or cancels, not
 * during execute. showToast reuses one Toast across calls.
 */
package com.velrodor.hybrid.plugin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velrodor.hybrid.HybridService;
import com.velrodor.hybrid.widget.PickViewPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端原生控件插件
 */
public class WidgetPlugin extends HybridService {

    private Toast toast;
    /**
     * Earliest selectable date when startDate is not given, written as yyyy-MM-dd for dateFormat.
     */
    public String minDate = "2015-12-01";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public WidgetPlugin() {
        super("Widget");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Widget", "callbackId : " + callbackId + " action: " + action);
        Log.d("Widget", "args : " + args.toString());
        if (TextUtils.equals(action, "pick")) {
            // options arrives as a string holding a JSON array, and each element is itself parsed
            // as an object with label and value.
            String arrayValue = null;
            if (args.has("options")) {
                arrayValue = args.getString("options");
            }
            // An absent, empty or zero-length options list shows nothing and sends no reply.
            if (!TextUtils.isEmpty(arrayValue)) {
                JSONArray jsonArray = new JSONArray(arrayValue);
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<String> labels = new ArrayList<>(jsonArray.length());
                    List<String> values = new ArrayList<>(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String jsonObjectValue = jsonArray.getString(i);
                        JSONObject jsonObject = new JSONObject(jsonObjectValue);
                        // Entries lacking label or value are skipped in both lists together,
                        // keeping each label at the same index as its value for PickListener.
                        if (jsonObject.has("label") && jsonObject.has("value")) {
                            labels.add(jsonObject.getString("label"));
                            values.add(jsonObject.getString("value"));
                        }
                    }
                    showPicker(callbackId, labels, values);
                }
            }
        } else if (TextUtils.equals(action, "datePick")) {
            showDatePicker(callbackId, args);
        } else if (TextUtils.equals(action, "showToast")) {
            if (args.has("content")) {
                String contentValue = args.getString("content");
                if (!TextUtils.isEmpty(contentValue)) {
                    showToast(contentValue);
                }
            }
        }
        return true;
    }

    /**
     * Bounds and initial date are epoch milliseconds from args. Without startDate the minimum is
     * minDate at local midnight, or 0 if it fails to parse; defaultDate and endDate default to
     * now, so by default no future date can be picked.
     */
    private void showDatePicker(String callbackId, JSONObject args) throws JSONException {
        final Date date = new Date();
        long startDateLong = 0;
        if (args.has("startDate")) {
            startDateLong = args.getLong("startDate");
        } else {
            try {
                startDateLong = dateFormat.parse(minDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        long defaultCalendarLong = date.getTime();
        if (args.has("defaultDate")) {
            defaultCalendarLong = args.getLong("defaultDate");
        }
        long endDateLong = date.getTime();
        if (args.has("endDate")) {
            endDateLong = args.getLong("endDate");
        }
        // The dialog takes year, month and day, so defaultDate is split through a Calendar; month
        // is zero-based on both sides.
        Calendar defaultCalendar = Calendar.getInstance();
        defaultCalendar.setTime(new Date(defaultCalendarLong));
        DatePickerDialog pickerDialog = new DatePickerDialog(
                context, new DateSetListener(this, callbackId)
                , defaultCalendar.get(Calendar.YEAR)
                , defaultCalendar.get(Calendar.MONTH)
                , defaultCalendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.getDatePicker().setMinDate(startDateLong);
        pickerDialog.getDatePicker().setMaxDate(endDateLong);
        pickerDialog.setOnCancelListener(new DateCancelListener(this, callbackId));
        pickerDialog.show();
    }

    private void showPicker(String callbackId, List<String> labels, List<String> values) {
        PickViewPopup popup = new PickViewPopup(context);
        popup.setItems(labels);
        popup.setSelectListener(new PickListener(this, values, callbackId));
        popup.setDismissListener(new PickCancelListener(this, callbackId));
        // The popup is anchored to the decor view of the context, which must be an Activity for
        // this cast.
        popup.show(((Activity) context).getWindow().getDecorView());
    }

    public void showToast(String string) {
        if (!TextUtils.isEmpty(string)) {
            // Reusing one Toast changes the text of the one already showing rather than queuing
            // another; empty strings are ignored.
            if (toast != null) {
                toast.setText(string);
            } else {
                toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }
}
