/*
 * Defines the schema of the local file up_user.db at version 1, the tables and unique indexes that
 * UserDatabase reads and writes. SQLiteOpenHelper opens the file lazily on the first
 * getReadableDatabase or getWritableDatabase call. It runs onCreate only when the file has no
 * schema yet.
 */
package com.velrodor.sdk.user.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "up_user.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Package-private, so only classes in this package can build the helper. No cursor factory is
     * passed, so the default cursor is used.
     */
    UserDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement uses IF NOT EXISTS, so running it against a file that already has the
        // table or index leaves that table and its data untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS optional_config (uid TEXT PRIMARY KEY,version TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_account (id INTEGER,account TEXT,password TEXT,open_id TEXT,union_id TEXT,platform_name TEXT)");
        // The unique indexes on id are what let UserDatabase's id-0 replace calls keep a single
        // row per table.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_account_id ON user_account (id);");
        db.execSQL("CREATE TABLE IF NOT EXISTS optional (_id INTEGER PRIMARY KEY AUTOINCREMENT,uid TEXT,platform TEXT,group_id INTEGER,position TEXT,status INTEGER,delete_time LONG,update_time LONG,create_time LONG,setcode INTEGER,code TEXT,name TEXT,category INTEGER,precise INTEGER,now_price DOUBLE,change_value DOUBLE,change_ratio DOUBLE,total_marketvalue DOUBLE,hasmargin_mark INTEGER,hassecurities_mark INTEGER,trade_status INTEGER,need_sync INTEGER)");
        // Unique key for stock rows: replace on optional conflicts on uid, setcode and code, not
        // on the autoincrement _id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS optional_setcode_code ON optional (uid, setcode, code);");
        db.execSQL("CREATE TABLE IF NOT EXISTS user (id INTEGER,cid TEXT,uid TEXT,rd TEXT,hqrights TEXT,super_L2 INTEGER,super_L2_days INTEGER,mobile_L2 INTEGER,mobile_L2_days INTEGER,my_rights TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_id ON user (id);");
        db.execSQL("CREATE TABLE IF NOT EXISTS market_refresh (id INTEGER,mobile_refresh INTEGER,wifi_refresh INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS market_refresh_id ON market_refresh (id);");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_info (id INTEGER,Userid TEXT,Name TEXT,Sex TEXT,Phone TEXT,Email TEXT,Birthday TEXT,Stockage TEXT,Investtype TEXT,Province TEXT,City TEXT,Remarks TEXT,Createdate TEXT,Headpic TEXT,UserName TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_info_id ON user_info (id);");
    }

    /**
     * onUpgrade and onDowngrade are both empty. A change of DATABASE_VERSION therefore leaves the
     * existing tables as they are. With onDowngrade overridden, an older version number no longer
     * raises the default downgrade exception.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
