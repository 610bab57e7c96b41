/*
 * Builds cursor loaders over the bill table, selecting by date range, by category id or by a
 * single row id, and turns their rows into BillEntry lists. All three constructors use the same
 * PROJECTION, and fromCursor reads it by index. fromCursor walks the cursor from its current
 * position, localizes labels of read-only categories, optionally trims dates, and skips rows with
 * no amount.
 */
package com.meizu.flyme.wallet.loader;

import android.content.ContentUris;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.text.TextUtils;

import com.meizu.flyme.wallet.database.WalletContract.BillContract;
import com.meizu.flyme.wallet.entry.BillEntry;
import com.meizu.flyme.wallet.util.DateUtils;
import com.meizu.flyme.wallet.util.SysUtils;

import java.util.ArrayList;

public class BillLoader extends CursorLoader {
    /**
     * fromCursor reads these columns by position, so reordering them moves values into the wrong
     * fields; for example, index 3 must stay _id and index 8 must stay category_id.
     */
    public static final String[] PROJECTION = {
            "category",
            "label",
            "read_only",
            "_id",
            "date",
            "amount",
            "description",
            "type",
            "category_id",
            "photo_path"
    };

    public BillLoader(Context context, String fromDate, String toDate) {
        super(context);
        setUri(BillContract.CONTENT_URI);
        setProjection(PROJECTION);

        StringBuffer selection = new StringBuffer();
        ArrayList<String> selectionArgs = new ArrayList<>();

        // Both bounds are inclusive, and the caller's strings are bound as the two arguments in
        // this order.
        selection.append("date").append(">=?")
                .append(" AND ").append("date").append("<=?");
        selectionArgs.add(fromDate);
        selectionArgs.add(toDate);
        setSelection(selection.toString());
        // Newest bills come first, and _id breaks ties between bills that share a date so their
        // order stays stable.
        setSortOrder("date DESC, _id DESC");
        setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    public BillLoader(Context context, String categoryId) {
        super(context);
        setUri(BillContract.CONTENT_URI);
        setProjection(PROJECTION);

        StringBuffer selection = new StringBuffer();
        ArrayList<String> selectionArgs = new ArrayList<>();

        selection.append("category_id").append("=?");
        selectionArgs.add(categoryId);
        setSelection(selection.toString());
        setSortOrder("date DESC, _id DESC");
        setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    public BillLoader(Context context, long id) {
        super(context);
        // The row id is appended to the URI, so this constructor needs no selection or arguments.
        setUri(ContentUris.withAppendedId(BillContract.CONTENT_URI, id));
        setProjection(PROJECTION);
    }

    public static ArrayList<BillEntry> fromCursor(Cursor data) {
        return fromCursor(data, true);
    }

    public static ArrayList<BillEntry> fromCursor(Cursor data, boolean formatDateString) {
        ArrayList<BillEntry> bills = new ArrayList<>();
        // Iteration starts from the cursor's current position, so a cursor already past its last
        // row gives an empty list.
        while (data.moveToNext()) {
            BillEntry bill = new BillEntry();
            // Long.parseLong and Integer.parseInt throw when the _id, category_id or type text is
            // null or not numeric, which aborts the whole read.
            bill.billId = Long.parseLong(data.getString(3));
            bill.categoryId = Long.parseLong(data.getString(8));
            bill.category = data.getString(0);
            bill.label = data.getString(1);
            bill.date = data.getString(4);
            bill.amount = data.getString(5);
            bill.description = data.getString(6);
            bill.type = Integer.parseInt(data.getString(7));
            bill.photoPath = data.getString(9);
            bill.categoryReadOnly = data.getInt(2) == 1;
            if (bill.categoryReadOnly) {
                bill.label = SysUtils.getLocalizedString(bill.label);
            }
            if(formatDateString) {
                // Keeps the first 10 characters of the formatted timestamp; substring throws if
                // the formatted text is shorter than that.
                bill.date = DateUtils.formatTimestamp(bill.date).substring(0, 10);
            }
            // A null amount (isEmpty is true), an empty one or the literal text "null" drops the
            // row after it has been built.
            if (!"null".equals(bill.amount) && !TextUtils.isEmpty(bill.amount)) {
                bills.add(bill);
            }
        }
        return bills;
    }
}
