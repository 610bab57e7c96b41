/*
 * Converts between date strings, epoch-millisecond strings and localized display text for month
 * ranges, weekday names and timestamps. getMonthRange(Calendar) hands off to the string version,
 * which builds start and end strings and converts each through toTimestamp. getWeekdayName looks
 * its label up through SysUtils. The static calendar is shared by getMonthRange and
 * getWeekdayName, and each call sets its fields.
 */
package com.meizu.flyme.wallet.util;

import android.content.Context;
import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static Calendar calendar = Calendar.getInstance();

    /**
     * Returns epoch milliseconds, as strings, for the first second of the month and the last
     * second of its last day. The month is 1-based, so for month 2 of a non-leap year
     * getActualMaximum gives 28 and the end string ends in "-28 23:59:59".
     */
    public static String[] getMonthRange(String year, String month) {
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DATE);
        String startDate = year + "-" + month + "-" + "01" + " " + "00:00:00";
        String endDate = year + "-" + month + "-" + max + " " + "23:59:59";
        return new String[]{toTimestamp(startDate), toTimestamp(endDate)};
    }

    public static String[] getMonthRange(Calendar c) {
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        return getMonthRange(year + "", month + "");
    }

    /**
     * Parses in the device's default time zone. If parsing throws, the stack trace is printed and
     * the current time's millis are returned instead.
     */
    public static String toTimestamp(String date) {
        DateFormat dmy = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d = new Date();
        try {
            d = dmy.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d.getTime() + "";
    }

    /**
     * Expects a yyyy-MM-dd prefix at fixed positions. DAY_OF_WEEK runs from 1 (Sunday) to 7, so
     * the key becomes week_0 to week_6. Null, empty or shorter-than-10 input gives an empty
     * string.
     */
    public static String getWeekdayName(String date) {
        String weekday = "";
        if (!TextUtils.isEmpty(date) && date.length() >= 10) {
            int y = Integer.parseInt(date.substring(0, 4));
            int m = Integer.parseInt(date.substring(5, 7));
            int d = Integer.parseInt(date.substring(8, 10));
            calendar.set(y, m - 1, d);
            int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            weekday = SysUtils.getLocalizedString("week_" + w);
        }
        return weekday;
    }

    public static String formatTimestamp(String timestamp) {
        Timestamp ts = new Timestamp(Long.parseLong(timestamp));
        return ts.toString();
    }

    public static String[] formatDateWithTime(long ms) {
        Date date = new Date(ms);
        SimpleDateFormat dateFormat;

        // The non-Chinese pattern also puts a 日 between date and time, so the split gives the date
        // at index 0 and HH:mm at index 1 in both branches.
        if (Locale.CHINA.equals(Locale.getDefault())) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd日HH:mm");
        }

        return dateFormat.format(date).split("日");
    }

    public static String formatYearMonth(Context context, long ms) {
        Date date = new Date(ms);
        SimpleDateFormat dateFormat;
        if (Locale.CHINA.equals(Locale.getDefault())) {
            dateFormat = new SimpleDateFormat("yyyy年M月");
        } else {
            dateFormat = new SimpleDateFormat("yyyy-M");
        }

        return dateFormat.format(date);
    }
}
