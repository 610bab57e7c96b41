package cn.com.xy.sms.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A query result of the SDK's database, with the database it came from.
 */
public class XyCursor {

    private final Cursor cursor;
    private final SQLiteDatabase db;

    XyCursor(SQLiteDatabase db, Cursor cursor) {
        this.db = db;
        this.cursor = cursor;
    }

    public int getCount() {
        return cursor.getCount();
    }

    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public long getLong(int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    public String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    public int getInt(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    /**
     * Closes the cursor; with closeDb the database is handed back too. A null cursor is ignored.
     */
    public static void closeCursor(XyCursor xyCursor, boolean closeDb) {
        if (xyCursor == null) {
            return;
        }
        try {
            xyCursor.cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (closeDb) {
            DBManager.close(xyCursor.db);
        }
    }
}
