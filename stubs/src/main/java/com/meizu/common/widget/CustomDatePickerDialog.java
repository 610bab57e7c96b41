/*
 * Stand-in for the vendor's common widgets SDK: CustomDatePickerDialog, the date picker dialog of the
 * vendor's style (a DatePickerDialog here).
 */
package com.meizu.common.widget;

import android.content.Context;

public class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear,
                                  int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }
}
