/*
 * Same query and reader as the framework-based monthly loader, but built on the support library
 * CursorLoader so it can run under the support LoaderManager. The date, amount and type columns
 * are read by index, newest first, over an inclusive date range.
 */
package com.meizu.flyme.wallet.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.meizu.flyme.wallet.database.WalletContract.BillContract;
import com.meizu.flyme.wallet.entry.MonthSummary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthlySummaryLoader extends CursorLoader {
    private static final String[] PROJECTION = {
            "date",
            "amount",
            "type",
    };

    public MonthlySummaryLoader(Context context, String startDate, String endDate) {
        super(context);
        setUri(BillContract.TOTAL_LIST_URI);
        setProjection(PROJECTION);

        StringBuffer selection = new StringBuffer();
        List<String> selectionArgs = new ArrayList<String>();

        selection.append("date").append(">=?")
                .append(" AND ").append("date").append("<=?");
        selectionArgs.add(startDate);
        selectionArgs.add(endDate);
        setSelection(selection.toString());
        setSortOrder("date DESC");
        setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    public static List<MonthSummary> readMonthlySummaries(Cursor data) {
        List<MonthSummary> summaries = new ArrayList<MonthSummary>();
        // One Calendar is reused for every row and reset each time by setTimeInMillis, with the
        // year and month taken in the default time zone.
        Calendar calendar = Calendar.getInstance();
        MonthSummary summary;
        while (data.moveToNext()) {
            summary = new MonthSummary();
            calendar.setTimeInMillis(data.getLong(0));
            summary.year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH starts at 0, so a December timestamp gives 11, which is stored as 12.
            summary.month = calendar.get(Calendar.MONTH) + 1;
            // The amount column goes into income and the type column into expense.
            summary.income = data.getFloat(1);
            summary.expense = data.getFloat(2);
            summaries.add(summary);
        }

        return summaries;
    }
}
