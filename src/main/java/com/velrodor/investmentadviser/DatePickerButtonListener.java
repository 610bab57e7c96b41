/*
 * Click handler for the title bar button set up by DatePickerJsHandler. It opens the date picker
 * when the event is "openDate" with a query, and otherwise calls the event as a page function.
 */
package com.velrodor.investmentadviser;

import android.text.TextUtils;
import android.view.View;

class DatePickerButtonListener implements View.OnClickListener {


	final DatePickerJsHandler handler;


	DatePickerButtonListener(DatePickerJsHandler handler) {
		this.handler = handler;
	}


	public void onClick(View view) {
		String script;
		if ("openDate".equals(handler.event) && !TextUtils.isEmpty(handler
				.query)) {
			handler.showDatePicker(handler.query);
		} else {
			// For event "refresh", this runs javascript:refresh() in the page.
			script = "javascript:"+this.handler.event+"()";
			handler.runScript(script);
		}
	}
}
