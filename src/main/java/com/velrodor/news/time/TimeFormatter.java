/*
 * Formats a millisecond timestamp by how close it is to now: same calendar day, same year or
 * another year, each case delegated to its own DateFormatter method.
 */
package com.velrodor.news.time;

import com.velrodor.base.util.DateFormatter;

import java.util.Calendar;

/**
 * 时间格式转换
 */
public class TimeFormatter {

    /**
     * Input is milliseconds since the epoch; the adapters pass seconds times 1000.
     */
    public static String formatTime(long time) {
        Calendar oldCalendar = Calendar.getInstance();
        oldCalendar.setTimeInMillis(time);

        Calendar now = Calendar.getInstance();
        boolean isCurrentYear = false;
        if (oldCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            isCurrentYear = true;
        }
        boolean isCurrentDay = false;
        // Day of year repeats every year, so a timestamp counts as today only when the year also
        // matches.
        if ((oldCalendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) && isCurrentYear) {
            isCurrentDay = true;
        }

        if (isCurrentDay) {
            return DateFormatter.formatSameDay(time);
        } else if (isCurrentYear) {
            return DateFormatter.formatSameYear(time);
        } else {
            return DateFormatter.formatOtherYear(time);
        }
    }
}
