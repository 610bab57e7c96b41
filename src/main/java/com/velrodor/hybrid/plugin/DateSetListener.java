/*
 * Turns a date chosen in the picker into a success response with ret 0, carrying that date as
 * epoch milliseconds, and sends it to the callback id captured when the dialog was built.
 */
package com.velrodor.hybrid.plugin;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

import org.json.JSONObject;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final WidgetPlugin widget;
    final String callbackId;

    DateSetListener(WidgetPlugin widget, String callbackId) {
        this.widget = widget;
        this.callbackId = callbackId;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        try {
            // Calendar.getInstance() starts at the current moment and set() replaces only year,
            // month and day, so the value sent keeps the current time of day; the picker's month
            // is zero-based, as Calendar expects.
            Calendar c = Calendar.getInstance();
            c.set(year, month, dayOfMonth);
            Log.e("dateChoice", "" + c.getTime().getTime());
            JSONObject responseObject = new JSONObject();
            responseObject.put("ret", 0);
            responseObject.put("value", c.getTime().getTime());
            widget.callback(callbackId, responseObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
