/*
 * Builds a loader for per-month totals within a date range and picks one month's figures out of
 * its results. The constructor binds the begin and end times as arguments to a date range
 * selection, newest first. findMonthSummary then walks the returned cursor, reading column 0 as
 * epoch milliseconds, until a row falls in the requested month.
 */
package com.meizu.flyme.wallet.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.entry.MonthSummary;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthlyEntryLoader extends CursorLoader {

    /**
     * Projection for the monthly totals
     */
    private static final String PROJECTION[] = {
            "date",
            "amount",
            "type",
    };

    public MonthlyEntryLoader(Context context, String beginTime, String endTime) {
        super(context);
        setUri(WalletContract.BillContract.TOTAL_LIST_URI);
        setProjection(PROJECTION);
        StringBuffer where = new StringBuffer();
        ArrayList<String> selectionArgs = new ArrayList<>();
        where.append("date").append(">=?")
                .append(" AND ")
                .append("date").append("<=?");
        selectionArgs.add(beginTime);
        selectionArgs.add(endTime);
        setSelection(where.toString());
        setSortOrder("date DESC");
        setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    /**
     * Reads forward from the cursor's current position and stops at the first match, so rows
     * already passed are not seen again. Returns null when no row matches. month is zero-based
     * like Calendar.MONTH: for example, 0 matches January rows and yields summary.month 1.
     */
    public static MonthSummary findMonthSummary(Cursor data, int year, int month) {
        MonthSummary summary = null;
        Calendar calendar = Calendar.getInstance();
        while (data.moveToNext()) {
            calendar.setTimeInMillis(data.getLong(0));
            if (calendar.get(Calendar.YEAR) != year || calendar.get(Calendar.MONTH) != month) {
                continue;
            }
            summary = new MonthSummary();
            summary.year = calendar.get(Calendar.YEAR);
            summary.month = calendar.get(Calendar.MONTH) + 1;
            summary.income = data.getDouble(1);
            summary.expense = data.getDouble(2);
            break;
        }
        return summary;
    }
}
