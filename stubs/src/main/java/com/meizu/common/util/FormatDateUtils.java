/*
 * Stand-in for the vendor's common SDK: FormatDateUtils, a time stamp as text in the device's format.
 */
package com.meizu.common.util;

import android.content.Context;
import android.text.format.DateUtils;

public class FormatDateUtils {

    /** type 0: date only; otherwise date and time. */
    public static String formatTimeStampString(Context context, long when, int type) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        if (type != 0) {
            flags |= DateUtils.FORMAT_SHOW_TIME;
        }
        return DateUtils.formatDateTime(context, when, flags);
    }
}
