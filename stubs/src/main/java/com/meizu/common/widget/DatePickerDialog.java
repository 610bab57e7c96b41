/*
 * Stand-in for the vendor's common widgets SDK: DatePickerDialog, a DatePicker in an alert dialog; OK hands
 * the picked date to the listener.
 */
package com.meizu.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener listener;

    public DatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        this.listener = listener;
        datePicker = new DatePicker(context);
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            datePicker.clearFocus();
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
