/*
 * Loader over the bill totals URI for an inclusive date range, newest first, along with a reader
 * that turns each row into a MonthSummary. readMonthlyStats reads the date, amount and type
 * columns by index, so their order in PROJECTION matters.
 */
package com.meizu.flyme.wallet.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

import com.meizu.flyme.wallet.database.WalletContract.BillContract;
import com.meizu.flyme.wallet.entry.MonthSummary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthlyStatLoader extends CursorLoader {
    private static final String[] PROJECTION = {
            "date",
            "amount",
            "type",
    };

    public MonthlyStatLoader(Context context, String fromDate, String toDate) {
        super(context);
        setUri(BillContract.TOTAL_LIST_URI);
        setProjection(PROJECTION);

        StringBuffer selection = new StringBuffer();
        ArrayList<String> selectionArgs = new ArrayList<>();

        selection.append("date").append(">=?")
                .append(" AND ").append("date").append("<=?");
        selectionArgs.add(fromDate);
        selectionArgs.add(toDate);
        setSelection(selection.toString());
        setSortOrder("date DESC");
        setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    public static List<MonthSummary> readMonthlyStats(Cursor data) {
        List<MonthSummary> summaries = new ArrayList<>();
        // A single Calendar is reused for every row; setTimeInMillis fully resets it, and the
        // default time zone decides the year and month.
        Calendar calendar = Calendar.getInstance();
        MonthSummary summary;
        while (data.moveToNext()) {
            summary = new MonthSummary();
            calendar.setTimeInMillis(data.getLong(0));
            summary.year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so a March timestamp gives 2, which is stored as 3.
            summary.month = calendar.get(Calendar.MONTH) + 1;
            // The amount column goes into income and the type column into expense, and both are
            // read as floats.
            summary.income = data.getFloat(1);
            summary.expense = data.getFloat(2);
            summaries.add(summary);
        }

        return summaries;
    }
}
