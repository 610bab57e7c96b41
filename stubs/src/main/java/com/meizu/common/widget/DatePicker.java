/*
 * Stand-in for the vendor's common widgets SDK: DatePicker, the platform's date picker; the vendor's can also
 * show lunar dates, this one shows solar dates only.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the picked date is a lunar one. */
    public boolean isLunar() {
        return false;
    }
}
