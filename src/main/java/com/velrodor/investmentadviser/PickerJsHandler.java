/*
 * Serves page requests for a list picker, a date picker, toasts, the activity's loading indicator
 * and a web popup. Replies go through the callback kept from the latest handle call. Picker
 * dialogs answer later through listener objects that read that callback field, so a newer request
 * changes where an older dialog's answer goes. The popup comes from a named layout resource when
 * the app provides one, and is otherwise built from views in code.
 */
package com.velrodor.investmentadviser;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.velrodor.bridge.core.BridgeWebView;
import com.velrodor.bridge.core.JsCallback;
import com.velrodor.bridge.core.JsHandler;
import com.velrodor.hybrid.widget.PickViewPopup;
import com.velrodor.investmentadviser.util.AdviserDatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickerJsHandler extends JsHandler {
	JsCallback callback;
	private Toast toast;
	/**
	 * Default lower bound, in yyyy-MM-dd, for the date picker when the request has no startDate.
	 */
	public String minDate="2015-12-01";

	@Override
	public boolean handle(String name, JSONObject data, JsCallback signback) throws JSONException {
		callback=signback;
		String option=null;
		String content=null;
		String status=null;
		boolean flag=false;
		if(TextUtils.equals(name,"pick")) {
			flag=true;
			if(data.has("options")) {
				option=data.getString("options");
			}
			if(!TextUtils.isEmpty(option)) {
				// The options value is itself a JSON array string. Each element is parsed again
				// from its string form into an object.
				JSONArray arrays=new JSONArray(option);
				if(arrays != null && arrays.length()>0) {
					List<String> labels=new ArrayList<>(arrays.length());
					List<String> vals=new ArrayList<>(arrays.length());
					for(int i=0;i<arrays.length();i++) {
						String content2=arrays.getString(i);
						JSONObject obj=new JSONObject(content2);
						// Entries lacking label or value are left out of both lists, so labels and
						// values stay aligned by index.
						if(obj.has("label") && obj.has("value")) {
							labels.add(obj.getString("label"));
							vals.add(obj.getString("value"));
						}
					}
					// Reached whenever the array is non-empty, even if every entry was skipped.
					showOptionPicker(labels, vals);
				}
			}
		} else if(TextUtils.equals(name,"datePick")) {
			flag=true;
			showDatePicker(data);
		} else if(TextUtils.equals(name,"showToast")) {
			if(data.has("content")) {
				content=data.getString("content");
				if(!TextUtils.isEmpty(content)) {
					showToast(content);
				}
			}
			flag=true;
		} else if(TextUtils.equals(name,"showProgressDialog")) {
			// Any other status value is ignored, but the event still counts as handled.
			if(data.has("status")) {//1开始 2结束
				status=data.getString("status");
				if("1".equals(status)) {
					((UpWebViewActivity) getContext()).showLoading();
				} else if("2".equals(status)) {
					((UpWebViewActivity) getContext()).hideLoading();
				}
			}
			flag=true;
		} else if(TextUtils.equals(name,"popupWindow")) {
			// Without a url key nothing is shown, but the event is still reported as handled.
			if(data.has("url")) {
				content=data.getString("url");
				showPopupWebWindow(content);
			}
			flag=true;
		}
		return flag;
	}




	private void showDatePicker(JSONObject json) throws JSONException {
		// All bounds are epoch milliseconds, and the upper bound starts at the current time.
		long minDate=0;
		long maxDate=0;
		maxDate=new Date().getTime();
		if(json.has("startDate")) {
			minDate=json.getLong("startDate");
		} else {
			try {
				// If parsing fails, the lower bound stays 0.
				minDate=dateFormat.parse(this.minDate).getTime();
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		// Taken before endDate is read. Without defaultDate, the dialog starts at the current time
		// even when endDate is earlier.
		long defaultDate=maxDate;
		if(json.has("defaultDate")) {
			defaultDate=json.getLong("defaultDate");
		}
		if(json.has("endDate")) {
			maxDate=json.getLong("endDate");
		}

		Date date=new Date(defaultDate);
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		// The dialog opens on the year, month and day of the default date in the device time zone.
		final AdviserDatePickerDialog datePickerDialog=new AdviserDatePickerDialog(getContext(), new DatePickedListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		final DatePicker datePicker = datePickerDialog.getDatePicker();
		datePicker.setMinDate(minDate);
		datePicker.setMaxDate(maxDate);

		// Cancel sends ret -1; a chosen date is sent by DatePickedListener.
		datePickerDialog.setOnCancelListener(new DatePickCancelListener(this));
		datePickerDialog.show();
	}

	private void showOptionPicker(List<String> labels, List<String> values) {

		final PickViewPopup popup = new PickViewPopup(getContext());
		popup.setItems(labels);
		// The value list goes to the select callback, index-aligned with the labels shown.
		popup.setSelectListener(new PickSelectCallback(this, values));
		popup.setDismissListener(new PickCancelCallback(this));

		popup.show(getWebView());

	}


	public void showToast(String msg) {
		if(!TextUtils.isEmpty(msg)) {
			// A single Toast is reused, so a new message replaces the visible text instead of
			// queueing another toast.
			if(toast != null) {
				toast.setText(msg);
			} else {
				toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
			}
			toast.show();
		}
	}

	/**
	 * Rounds to the nearest pixel. For example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0, so 8
	 * px.
	 */
	public static int dpToPx(Context ctx, float dp) {
		return (int)(dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Parses the minDate field in showDatePicker.
	 */
	private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Builds the popup in code: a dimmed full-screen layer holding a panel with a web view, a
	 * one-pixel divider and a confirm button.
	 */
	private void showPopupWindow(String url) {
		LinearLayout ll=new LinearLayout(getContext());
		ll.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(0x99000000);
		LinearLayout ll2=new LinearLayout(getContext());
		ll2.setOrientation(LinearLayout.VERTICAL);
		// Uses a drawable named up_popupwindow_bg from the app if it exists, and plain white
		// otherwise.
		int resId=getContext().getResources().getIdentifier("up_popupwindow_bg", "drawable", getContext().getPackageName());
		if(resId>0) {
			ll2.setBackgroundResource(resId);
		} else {
			ll2.setBackgroundColor(0xFFFFFFFF);
		}
		int padding=dpToPx(getContext(),5);
		LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// With padding of 10 px (5 dp at density 2), the panel sits 30 px from the sides and 120
		// px from the top and bottom.
		lp.setMargins(padding*3,padding*12,padding*3,padding*12);
		ll.addView(ll2,lp);
		BridgeWebView web=new BridgeWebView(getContext());
		// Zero height with weight 1 lets the web view take all the height left after the divider
		// and the 50 dp button.
		LayoutParams lp2=new LayoutParams(LayoutParams.MATCH_PARENT,0,1);
		lp2.setMargins(padding, padding, padding, padding);
		ll2.addView(web,lp2);
		View v=new View(getContext());
		v.setBackgroundColor(0xFFDEDFE1);
		ll2.addView(v,new LayoutParams(LayoutParams.MATCH_PARENT,1));
		Button bt=new Button(getContext());
		bt.setText("确定");
		bt.setTextColor(0xFF4FA2FF);
		bt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		bt.setBackgroundDrawable(null);
		ll2.addView(bt,new LayoutParams(LayoutParams.MATCH_PARENT,dpToPx(getContext(),50)));
		final PopupWindow window=new PopupWindow(ll,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		bt.setOnClickListener(new PopupCloseListener2(this, window));
		web.loadUrl(url);
		// Outside touches do not dismiss the window, and being focusable lets it take key input.
		window.setOutsideTouchable(false);
		window.setFocusable(true);
		window.showAtLocation(getWebView(), Gravity.CENTER, 0, 0);
	}

	private void showPopupWebWindow(String url) {
		// A layout named up_popupwindow_layout, when present, must contain views tagged up_webview
		// and up_btn_ok, since both are used without null checks.
		int resId=getContext().getResources().getIdentifier("up_popupwindow_layout", "layout", getContext().getPackageName());
		if(resId>0) {
			View layout=LayoutInflater.from(getContext()).inflate(resId,null);
			WebView web=(WebView) layout.findViewWithTag("up_webview");
			// JavaScript is enabled explicitly only on this inflated web view.
			web.getSettings().setJavaScriptEnabled(true);
			web.loadUrl(url);
			Button btOk=(Button)layout.findViewWithTag("up_btn_ok");
			final PopupWindow pw=new PopupWindow(layout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			btOk.setOnClickListener(new PopupDismissListener(this, pw));
			pw.setOutsideTouchable(false);
			pw.setFocusable(true);
			pw.showAtLocation(getWebView(),Gravity.CENTER,0,0);
		} else {
			showPopupWindow(url);
		}
	}

}
