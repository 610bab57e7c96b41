/*
 * Handles page requests to open or close pages, set up a title bar action and restyle the title
 * bar, forwarding each to the hosting UpWebViewActivity or the web view. A showAction request may
 * store an event and a query in fields. A later button click reads them through
 * DatePickerButtonListener, which either shows the single reused date dialog or runs a page
 * function. A picked date comes back through DatePickerSelectListener, which writes year, month
 * and day here and runs a script through runScript.
 */
package com.velrodor.investmentadviser;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.TextUtils;

import com.velrodor.bridge.core.JsCallback;
import com.velrodor.bridge.core.JsHandler;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DatePickerJsHandler extends JsHandler {

	private JsCallback callback;

	private DatePickerDialog datePicker;
	private DatePickerDialog.OnDateSetListener dateListener = new
			DatePickerSelectListener(this);
	/**
	 * Zero-based month, as Calendar uses. The select listener updates it after each pick.
	 */
	int year;
	int month;
	int day;
	/**
	 * Name of the page function that receives the picked date. It is kept across calls until a
	 * later showAction supplies a new one.
	 */
	String query;
	String event;

	@Override
	public boolean handle(String eventName, JSONObject data, JsCallback signback) throws JSONException {
		this.callback = signback;
		// Set true only for the five recognized event names.
		boolean flag = false;

		if (TextUtils.equals(eventName, "open")) {
			flag = true;
			String url = null;
			if (data.has("url")) {
				url = data.getString("url");
			}
			if (!TextUtils.isEmpty(url)) {
				((UpWebViewActivity) getContext()).launch(getContext(), url, true);
			}
		} else if (TextUtils.equals(eventName, "close")) {
			flag = true;

			if (getContext() instanceof Activity) {
				((Activity) getContext()).finish();
			}
		} else if (TextUtils.equals(eventName, "showAction")) {
			flag = true;

			String action = null;
			// This local holds the "url" value and shadows the event field. A URL takes priority;
			// only when there is none does a stored event install the right button.
			String event = null;

			if (data.has("action")) {
				action = data.getString("action");
			}

			if (data.has("url")) {
				event = data.getString("url");
			}

			if (data.has("event")) {
				this.event = data.getString("event");
			}

			if (data.has("query")) {
				this.query = data.getString("query");
			}

			if (getWebView() != null && !TextUtils.isEmpty(event)) {
				getWebView().showAction(action, event);
			} else if (getWebView() != null && !TextUtils.isEmpty(this.event)) {
				((UpWebViewActivity) getContext()).setRightButton(action, new
						DatePickerButtonListener(this));
			}
		} else if (TextUtils.equals(eventName, "setTitle")) {
			flag = true;
			if (data.has("title")) {
				String title = data.getString("title");
				if (getWebView() != null) {
					getWebView().setTitle(title);
				}
			}

			if (data.has("bgColor")) {
				String color = data.getString("bgColor");
				// Only # colors are applied. A three-digit form is expanded and a six-digit form
				// gets full alpha, so "#1af" becomes "#11aaff" and then "#ff11aaff" before
				// parsing.
				if (color.startsWith("#")) {
					color = expandShortHex(color);
					if (color.length() == 7) {
						color = color.replace("#", "#ff");
					}
					int c = Color.parseColor(color);
					((UpWebViewActivity) getContext()).setTitleBarColor(c);
				}
			}

			if (data.has("textColor")) {
				String color = data.getString("textColor");
				if (color.startsWith("#")) {
					color = expandShortHex(color);
					if (color.length() == 7) {
						color = color.replace("#", "#ff");
					}
					int c = Color.parseColor(color);
					((UpWebViewActivity) getContext()).setTitleTextColor(c);
				}
			}
		} else if (TextUtils.equals(eventName, "showActions")) {
			flag = true;
			((UpWebViewActivity) getContext()).handleActions(data);
		}

		return flag;
	}

	/**
	 * Doubles each digit of a four-character #RGB string. Any other length is returned unchanged.
	 */
	private static String expandShortHex(String color) {
		if (color.length() == 4) {
			char r = color.charAt(1);
			char g = color.charAt(2);
			char b = color.charAt(3);
			return "#" + r + r + g + g + b + b;
		}
		return color;
	}

	/**
	 * Posting to the web view puts the script load on that view's message queue instead of running
	 * it on the caller's thread.
	 */
	final void runScript(String script) {
		final String url = script;
		getWebView().post(new ScriptRunTask(this, url));
	}

	final void showDatePicker(String query) {
		final Calendar calendar;
		// The dialog is built once, starting at the current date, and is reused on later calls.
		if (datePicker == null) {
			calendar = Calendar.getInstance();
			this.year = calendar.get(Calendar.YEAR);
			this.month = calendar.get(Calendar.MONTH);
			this.day = calendar.get(Calendar.DAY_OF_MONTH);
			datePicker = new DatePickerDialog(getContext(),
					this.dateListener, this.year, this.month, this.day);
		}
		datePicker.show();
	}
}
