package cn.com.xy.sms.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.db.entity.XmlResDownloadTable;
import cn.com.xy.sms.sdk.db.entity.pubinfo.PubInfo;

/**
 * The SDK's own database (xy_sms.db) with the tables whose layout the SDK ships.
 */
public class DBManager {

    private static final String DB_NAME = "xy_sms.db";
    private static SQLiteOpenHelper helper;

    public static synchronized SQLiteDatabase getSQLiteDatabase() {
        if (helper == null) {
            Context context = Constant.getContext();
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(XmlResDownloadTable.CREATE_TABLE);
                    db.execSQL(PubInfo.CREATE_TABLE);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * The database stays open for the next caller; a null one is ignored.
     */
    public static void close(SQLiteDatabase db) {
    }

    public static int delete(String table, String whereClause, String[] whereArgs) throws Exception {
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            return db.delete(table, whereClause, whereArgs);
        } finally {
            close(db);
        }
    }

    public static int update(String table, ContentValues values, String whereClause, String[] whereArgs) throws Exception {
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            return db.update(table, values, whereClause, whereArgs);
        } finally {
            close(db);
        }
    }

    public static long insert(String table, ContentValues values) throws Exception {
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            return db.insert(table, null, values);
        } finally {
            close(db);
        }
    }

    public static XyCursor query(String table, String[] columns, String selection, String[] selectionArgs) throws Exception {
        return query(table, columns, selection, selectionArgs, null, null, null, null);
    }

    public static XyCursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                 String groupBy, String having, String orderBy, String limit) throws Exception {
        SQLiteDatabase db = getSQLiteDatabase();
        return new XyCursor(db, db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
    }
}
