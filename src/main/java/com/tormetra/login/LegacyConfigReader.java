/*
 * Reads the guid and the original channel from the key/value table config in the older SQLite
 * database taf.db, so they can be moved into the file-based store. Callers make the reads and then
 * call close; ServerConfig deletes the database afterwards.
 */
package com.tormetra.login;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Base64;

import com.tormetra.util.Logger2;

@Deprecated
final class LegacyConfigReader {

    private final Context context;
    private final ConfigDbHelper dbHelper;

    public LegacyConfigReader(Context context) {
        this.context = context;
        this.dbHelper = new ConfigDbHelper(context);
    }

    public byte[] readGuid() {
        String guid = queryConfig("guid");
        if (!TextUtils.isEmpty(guid)) {
            // The stored guid is Base64 text; an empty or missing value gives null.
            return Base64.decode(guid, Base64.DEFAULT);
        }
        return null;
    }

    public String readChannelOrigin() {
        return queryConfig("channel_origin");
    }

    public void close() {
        try {
            dbHelper.close();
        } catch (Exception e) {
            Logger2.getInstance(context).error(e, "close failed");
        }
    }

    private String queryConfig(String key) {
        // The helper's callbacks do nothing, so no table is created here; if the table is missing,
        // the query throws, and the exception is logged and yields null.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = null;
        try {
            c = db.query(false, "config", new String[]{"value"}, "key = ?", new String[]{key}, null, null, null, null);
            // Only the first matching row is read, and the cursor is closed in finally on every
            // path.
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception e) {
            Logger2.getInstance(context).error(e, "getConfig failed: %s", key);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    class ConfigDbHelper extends SQLiteOpenHelper {
        public ConfigDbHelper(Context context) {
            // Version 2 with empty onCreate, onUpgrade and onDowngrade leaves whatever schema the
            // file already has.
            super(context, "taf.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

}
