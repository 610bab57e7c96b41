/*
 * Opens version 1 of the market_search database and, on first creation, builds the history table
 * of searched stocks with a unique index on (setcode, code).
 */
package com.velrodor.market.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SearchHistoryDbHelper  extends SQLiteOpenHelper {

    SearchHistoryDbHelper(Context context){
        super(context, "market_search.db", (SQLiteDatabase.CursorFactory) null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "setcode INTEGER,"
                + "code TEXT,"
                + "name TEXT,"
                + "category INTEGER,"
                + "modify_time INTEGER"
                + ")"
        );
        // Because of this unique index, a replace with an existing setcode and code overwrites
        // that row instead of adding a duplicate.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS history_setcode_code ON history (setcode, code);");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion,int newVersion) {

    }
}
