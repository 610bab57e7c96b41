package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a month of a year, e.g. 2016.03 for year 2016 and month 3.
 */
public class CalendarTextView extends TextView {

    public CalendarTextView(Context context) {
        super(context);
    }

    public CalendarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCalendar(int year, int month) {
        setText(String.format(Locale.getDefault(), "%d.%02d", year, month));
    }
}
