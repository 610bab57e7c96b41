/*
 * Holds expense and income totals for one year and month.
 */
package com.meizu.flyme.wallet.entry;

import java.util.Calendar;

/**
 * Describe: month summary. <br />
 *
 */
public class MonthSummary
{
    public int year;
    public int month;
    public double expense;
    public double income;

    public Calendar toCalendar() {
        // month is 1-based, and clear() resets every field first, so month 3 gives Calendar.MONTH
        // 2 at the first instant of that month.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar;
    }
}
