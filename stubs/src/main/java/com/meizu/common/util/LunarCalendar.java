/*
 * Stand-in for the vendor's common SDK: LunarCalendar, the Chinese lunar calendar (leap months and lunar to
 * solar dates), computed with ICU's ChineseCalendar.
 */
package com.meizu.common.util;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

import java.util.Calendar;

public class LunarCalendar {

    private static ChineseCalendar atLunarYear(int lunarYear) {
        ChineseCalendar c = new ChineseCalendar();
        // the lunar year that starts in the solar year lunarYear
        c.setTimeInMillis(new GregorianCalendar(lunarYear, Calendar.JULY, 1).getTimeInMillis());
        c.set(ChineseCalendar.MONTH, 0);
        c.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        c.set(ChineseCalendar.DAY_OF_MONTH, 1);
        return c;
    }

    /** The leap month (1-12) of the lunar year, or 0 when the year has none. */
    public static int leapMonth(int lunarYear) {
        ChineseCalendar c = atLunarYear(lunarYear);
        for (int i = 0; i < 13; i++) {
            if (c.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return c.get(ChineseCalendar.MONTH) + 1;
            }
            c.add(ChineseCalendar.MONTH, 1);
        }
        return 0;
    }

    /** The solar {year, month 1-12, day} of a lunar date (month 1-12, in the leap month if isLeapMonth). */
    public static int[] lunarToSolar(int lunarYear, int lunarMonth, int lunarDay, boolean isLeapMonth) {
        ChineseCalendar c = atLunarYear(lunarYear);
        c.set(ChineseCalendar.MONTH, lunarMonth - 1);
        c.set(ChineseCalendar.IS_LEAP_MONTH, isLeapMonth ? 1 : 0);
        c.set(ChineseCalendar.DAY_OF_MONTH, lunarDay);
        GregorianCalendar g = new GregorianCalendar();
        g.setTimeInMillis(c.getTimeInMillis());
        return new int[]{g.get(Calendar.YEAR), g.get(Calendar.MONTH) + 1, g.get(Calendar.DAY_OF_MONTH)};
    }
}
