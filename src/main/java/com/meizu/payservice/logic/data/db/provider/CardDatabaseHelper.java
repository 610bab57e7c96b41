/*
 * Creates and upgrades the SQLite file that holds both the nfc_card and nfc_trade tables, and
 * hands one shared helper to both content providers. The two tables are linked only by the
 * card_aid text column, which the trade join query compares.
 */
package com.meizu.payservice.logic.data.db.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CardDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "nfcwallet.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Single helper per process, so both providers open the same database connection pool.
     */
    private static CardDatabaseHelper instance = null;
    
    public static synchronized CardDatabaseHelper getInstance(Context context){
        if (instance == null){
            instance = new CardDatabaseHelper(context);
        }
        return instance;
    }

    private CardDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // card_aid has no UNIQUE constraint, so several card rows may share one AID.
        db.execSQL("CREATE TABLE nfc_card ("
                + "_id INTEGER PRIMARY KEY,"
                + "card_aid TEXT,"
                + "card_name TEXT,"
                + "card_desc TEXT,"
                + "sp_id TEXT,"
                + "sp_name TEXT,"
                + "card_type INTEGER,"
                + "card_number TEXT,"
                + "card_balance INTEGER,"
                + "card_fee INTEGER,"
                + "balance_unit INTEGER,"
                + "activate_status INTEGER,"
                + "card_status INTEGER,"
                + "service_phone TEXT,"
                + "insert_time TEXT,"
                + "update_time TEXT,"
                + "card_icon_url TEXT,"
                + "payment_channel TEXT,"
                + "ext_data TEXT"
                + ");");

        // trade_time is TEXT; the trade code writes it as decimal milliseconds and parses it back
        // with Long.parseLong.
        db.execSQL("CREATE TABLE nfc_trade ("
                + "_id INTEGER PRIMARY KEY,"
                + "order_no TEXT,"
                + "card_aid TEXT,"
                + "trade_category INTEGER,"
                + "pay_channel TEXT,"
                + "trade_time TEXT,"
                + "trade_amount INTEGER,"
                + "amount_unit INTEGER,"
                + "trade_status INTEGER,"
                + "ext_data TEXT"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them empty, discarding every stored
        // card and trade.
        db.execSQL("DROP TABLE IF EXISTS nfc_card");
        db.execSQL("DROP TABLE IF EXISTS nfc_trade");
        onCreate(db);
    }
}
