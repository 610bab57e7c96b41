/*
 * Converts between "yyyy-MM-dd" style strings, epoch-millisecond strings and localized labels.
 * Month ranges and weekday names both go through one shared static Calendar, whose fields each
 * call overwrites before reading.
 */
package com.meizu.flyme.wallet.utils;

import android.content.Context;
import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateRangeUtils {

    private static Calendar calendar = Calendar.getInstance();

    /**
     * Returns the month's start and end as millisecond strings. For year "2024" and month "2" it
     * sets Feb 1, finds 29 days, and converts "2024-2-01 00:00:00" and "2024-2-29 23:59:59".
     */
    public static String[] getMonthTimeRange(String year, String month) {
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String arrDay[] = {year + "-" + month + "-01 00:00:00", year + "-" + month + "-" + maxDay + " 23:59:59"};
        for (int i = 0; i < arrDay.length; i++) {
            String timeStamp = toTimestamp(arrDay[i]);
            arrDay[i] = timeStamp;
        }
        return arrDay;
    }

    public static String[] getMonthTimeRange(Calendar calendar) {
        // Calendar months are 0-based, so one is added before the month is passed on as text.
        return getMonthTimeRange(calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + "");
    }

    /**
     * If parsing fails, the exception is printed and d keeps the current time, so the result is
     * then the current millisecond value.
     */
    public static String toTimestamp(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d = new java.util.Date();
        try {
            d = format.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d.getTime() + "";
    }

    /**
     * Reads year, month and day from the first ten characters. DAY_OF_WEEK 1..7 becomes 0..6, so
     * Sunday maps to key "week_0".
     */
    public static String getWeekdayName(String date) {
        String result = "";
        if (TextUtils.isEmpty(date) || date.length() < 10) {
            return result;
        }
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(5, 7));
        int day = Integer.parseInt(date.substring(8, 10));
        calendar.set(year, month - 1, day);
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        result = DeviceInfo.getLocalizedString("week_" + index);
        return result;
    }

    public static String formatTimestamp(String timestamp) {
        Timestamp time = new Timestamp(Long.parseLong(timestamp));
        return time.toString();
    }

    public static String formatMonthYear(Context context, long time) {
        SimpleDateFormat sdf;
        Date date = new Date(time);
        // The Chinese pattern is used only when the default locale equals Locale.CHINA. For
        // example, March 2024 gives "2024年3月", and otherwise "2024-3".
        if (Locale.CHINA.equals(Locale.getDefault())) {
            sdf = new SimpleDateFormat("yyyy年M月");
        } else {
            sdf = new SimpleDateFormat("yyyy-M");
        }
        return sdf.format(date);
    }

}
