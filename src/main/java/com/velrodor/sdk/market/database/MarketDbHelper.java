/*
 * Creates the schema of the local market database up_market.db at version 1: a key/value config
 * table, a server address table, and a table of security codes with a unique index on (setcode,
 * code). The constructor is package-private, so it is built from this package by MarketDbManager,
 * and SQLiteOpenHelper opens the file only when a database is first requested.
 */
package com.velrodor.sdk.market.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 行情数据库辅助类，用于创建行情数据库和建表等详细操作
 */

public final class MarketDbHelper extends SQLiteOpenHelper {

    MarketDbHelper(Context context) {
        super(context, "up_market.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建配置表
        db.execSQL("CREATE TABLE IF NOT EXISTS config (" +
                "key TEXT PRIMARY KEY," +
                "value TEXT)");

        // 创建地址表
        db.execSQL("CREATE TABLE IF NOT EXISTS address (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "ip TEXT," +
                "port INTEGER," +
                "servant_name TEXT," +
                "display_name TEXT," +
                "is_l2 INTEGER," +
                "is_test INTEGER," +
                "failed_count INTEGER)");

        // 创建代码表
        db.execSQL("CREATE TABLE IF NOT EXISTS code_entity (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "setcode INTEGER," +
                "code TEXT," +
                "normalized_code TEXT," +
                "name TEXT," +
                "normalized_name TEXT," +
                "pinyin TEXT," +
                "simple_pinyin TEXT," +
                "normalized_pinyin TEXT," +
                "category INTEGER," +
                "unit INTEGER," +
                "precise INTEGER," +
                "version INTEGER," +
                "weight INTEGER)");
        // The unique pair (setcode, code) lets SQLiteDatabase.replace in MarketDbManager overwrite
        // an existing code row instead of adding a second one.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS code_entity_setcode_code"
                + " ON code_entity (setcode, code);");
    }

    /**
     * No migration steps exist, so a version change leaves the tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The empty override replaces the framework's default, which fails on a downgrade, so a file
     * reporting a newer version is opened unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
