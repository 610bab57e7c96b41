/*
 * Loads bill rows from the wallet bill content URI and turns them into Bill objects. Each
 * constructor fixes one query: a date range, one category, or a single bill addressed by appending
 * its id to the URI. The first two sort by date, then by sort_order, both descending. parseRecords
 * maps columns by their position in PROJECTION, so the two must change together.
 */
package com.meizu.flyme.wallet.loader;

import android.content.ContentUris;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.text.TextUtils;

import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.entry.Bill;
import com.meizu.flyme.wallet.utils.DateRangeUtils;
import com.meizu.flyme.wallet.utils.DeviceInfo;

import java.util.ArrayList;

public class RecordLoader extends CursorLoader {
    /**
     * Projection used for querying wallet list
     */
    public static final String PROJECTION[] = {
            "category",
            "label",
            "read_only",
            "_id",
            "date",
            "amount",
            "description",
            "type",
            "category_id",
            "photo_path",
    };

    /**
     * list all wallet(bills), between date range
     */
    public RecordLoader(Context context, String beginTime, String endTime) {
        super(context);
        setUri(WalletContract.BillContract.CONTENT_URI);
        setProjection(PROJECTION);
        StringBuffer where = new StringBuffer();
        ArrayList<String> selectionArgs = new ArrayList<>();
        where.append("date").append(">=?")
                .append(" AND ")
                .append("date").append("<=?");
        selectionArgs.add(beginTime);
        selectionArgs.add(endTime);
        setSelection(where.toString());
        // Rows with the same date come out in descending sort_order.
        setSortOrder("date DESC, sort_order DESC");
        setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    /**
     * Matches bills with the given category id, with no date limit.
     */
    public RecordLoader(Context context, String categoryId) {
        super(context);
        setUri(WalletContract.BillContract.CONTENT_URI);
        setProjection(PROJECTION);
        StringBuffer where = new StringBuffer();
        ArrayList<String> selectionArgs = new ArrayList<>();
        where.append("category_id").append("=?");
        selectionArgs.add(categoryId);
        setSelection(where.toString());
        setSortOrder("date DESC, sort_order DESC");
        setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    /**
     * No selection is set; the id in the URI alone picks the row.
     */
    public RecordLoader(Context context, long billId) {
        super(context);
        setUri(ContentUris.withAppendedId(WalletContract.BillContract.CONTENT_URI, billId));
        setProjection(PROJECTION);
    }


    public static ArrayList<Bill> parseRecords(Cursor cursor) {
        return parseRecords(cursor, true);
    }

    /**
     * Reads from the cursor's current position to its end; a null cursor yields an empty list.
     */
    public static ArrayList<Bill> parseRecords(Cursor data, boolean parseTimesamp) {
        ArrayList<Bill> bills = new ArrayList<>();
        while (data != null && data.moveToNext()) {
            Bill bill = new Bill();
            bill.billId = Long.parseLong(data.getString(3));
            bill.categoryId = Long.parseLong(data.getString(8));
            bill.categoryName = data.getString(0);
            bill.labelName = data.getString(1);
            bill.dateText = data.getString(4);
            bill.amountText = data.getString(5);
            bill.descriptionText = data.getString(6);
            bill.typeCode = Integer.parseInt(data.getString(7));
            bill.photoPath = data.getString(9);
            // Only labels of rows whose read_only column equals 1 are localized; all other labels
            // are kept as stored.
            bill.categoryReadOnly = data.getInt(2) == 1;
            if (bill.categoryReadOnly) {
                bill.labelName = DeviceInfo.getLocalizedString(bill.labelName);
            }
            if (parseTimesamp) {
                // Keeps the first ten characters of the formatted timestamp and drops whatever the
                // formatter puts after them.
                bill.dateText = DateRangeUtils.formatTimestamp(bill.dateText).substring(0, 10);
            }

            // A row is parsed in full but left out when its amount is empty or the literal text
            // "null", so the list can be shorter than the cursor's row count.
            if (!"null".equals(bill.amountText) && !TextUtils.isEmpty(bill.amountText)) {
                bills.add(bill);
            }
        }
        return bills;
    }
}
