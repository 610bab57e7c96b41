/*
 * Stores and reads the stock search history through one process-wide instance backed by
 * SearchHistoryDbHelper. addHistory upserts a stock with the current time, getHistory returns the
 * newest entries first, and clearHistory empties the table.
 */
package com.velrodor.market.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryStore {
    private static volatile SearchHistoryStore instance;

    public static  SearchHistoryStore getInstance(Context context) {
        // Double-checked locking on the volatile field creates the instance once even when threads
        // race. Later calls ignore their context argument.
        if (instance == null) {
            synchronized (SearchHistoryStore.class) {
                if (instance == null) {
                    instance = new SearchHistoryStore(context);
                }
            }
        }
        return instance;
    }

    private SearchHistoryDbHelper dbHelper;

    private SearchHistoryStore(Context context) {
        // Prefers the application context, so the long-lived helper does not hold the caller's
        // context. It falls back to the given context when that returns null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        dbHelper = new SearchHistoryDbHelper(applicationContext);
    }

    public boolean addHistory(StockQuote stock) {
        // A null stock or one with an empty name is rejected with false and nothing is written.
        if (stock != null && !TextUtils.isEmpty(stock.name)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("setcode", stock.market);
            // stock.name is stored in the code column and stock.code in the name column.
            // getHistory reads them back the same way, so both sides must change together.
            values.put("code", stock.name);
            values.put("name", stock.code);
            values.put("category", stock.decimals);
            values.put("modify_time", System.currentTimeMillis());
            // Re-adding a stock with the same setcode and code replaces its row and refreshes
            // modify_time, moving it to the top of getHistory. replace returns -1 on failure,
            // which gives false.
            long result = db.replace("history", null, values);
            return result > 0;
        } else {return false;

        }
    }

    public void clearHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("history", null, null);
    }

    public List<StockQuote> getHistory(int number) {
        List<StockQuote> dataList = new ArrayList<>();
        String[] columns = { "setcode", "code", "name", "category" };
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // number becomes the SQL LIMIT, and rows are ordered newest first.
            cursor = db.query("history", columns, null, null, null, null, "modify_time DESC", String.valueOf(number));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    StockQuote item = new StockQuote();
                    item.market = cursor.getInt(0);
                    item.name = cursor.getString(1);
                    item.code = cursor.getString(2);
                    item.decimals = cursor.getInt(3);
                    dataList.add(item);
                }while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataList;
    }
}
