/*
 * Turns the date chosen in the picker into epoch milliseconds and returns it with ret 0 through
 * the handler's latest callback.
 */
package com.velrodor.investmentadviser;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

import org.json.JSONObject;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {

	final PickerJsHandler handler;

	DatePickedListener(PickerJsHandler handler) {
		this.handler = handler;
	}


	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		try {
			// getInstance starts from the current moment, and set changes only year, month and
			// day. The returned value therefore keeps the current time of day.
			Calendar cal = Calendar.getInstance();
			cal.set(year, monthOfYear, dayOfMonth);
			Log.e("dateChoice",""+cal.getTime().getTime());
			JSONObject json = new JSONObject();
			json.put("ret", 0);
			json.put("value", cal.getTime().getTime());
			handler.callback.onResult(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
