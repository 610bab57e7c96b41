/*
 * Gives one process-wide access point to the market database. On first use it copies a prebuilt
 * database out of the up_market_dat.zip asset when no file exists yet, then hands all reads and
 * writes to a MarketDbHelper. Config entries, server addresses and security code rows each have
 * save and load paths. The batch writers run inside one transaction, so a failure rolls back the
 * whole batch. Code rows are stored with a computed search weight and pinyin abbreviations, which
 * queryCodeEntities orders by and StockSearcher filters on. Query errors inside the read methods
 * are caught, and those methods return null or an empty list.
 */
package com.velrodor.sdk.market.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.sdk.market.convert.StringHelper;
import com.velrodor.sdk.market.model.CodeEntity;
import com.velrodor.sdk.market.model.ServerAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 行情数据库管理类
 */

public final class MarketDbManager {

    /**
     * Volatile so the double-checked lock in getInstance does not publish a partly constructed
     * manager to another thread.
     */
    private static volatile MarketDbManager instance;
    private MarketDbHelper dbHelper;

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static MarketDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketDbManager.class) {
                if (instance == null) {
                    instance = new MarketDbManager(context);
                }
            }
        }
        return instance;
    }

    private MarketDbManager(Context context) {
        // The application context is kept so the singleton does not hold an activity; the passed
        // context is the fallback when it returns null.
        Context dbContext = context.getApplicationContext();
        if (dbContext == null) {
            dbContext = context;
        }

        // The asset copy must finish before the helper is built so the helper opens the copied
        // file; if the copy throws, the same message is logged for any exception, and the helper
        // later creates empty tables through onCreate.
        try {
            initDatabase(dbContext);
        } catch (Exception e) {
            Log.e("UPMarketDBManager", "NO FOUND up_market_dat.zip!");
        }

        dbHelper = new MarketDbHelper(dbContext);
    }

    private void initDatabase(Context context) throws Exception {
        // Copies only when the file is missing, so an existing database, including rows written
        // since, is not overwritten.
        File dbFile = context.getDatabasePath("up_market.db");
        if (!dbFile.exists()) {
            // 打开Assets数据库文件
            InputStream is = context.getAssets().open("up_market_dat.zip");
            ZipInputStream zis = new ZipInputStream(is);
            try {
                // 读取压缩包中的第一个条目
                ZipEntry zipEntry = zis.getNextEntry();
                if (zipEntry != null) {
                    // 复制数据库文件
                    FileOutputStream fos = new FileOutputStream(dbFile);
                    boolean copied = false;
                    try {
                        byte[] buffer = new byte[1024 * 4];
                        int count;
                        while ((count = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                        }
                        fos.flush();
                        copied = true;
                    } finally {
                        fos.close();
                        // A copy cut short by an exception deletes the partial file, so the next
                        // start retries the copy instead of opening a truncated database.
                        if (!copied) {
                            dbFile.delete();
                        }
                    }
                }
            } finally {
                zis.close();
                is.close();
            }
        }
    }

    /**
     * Because key is the primary key, replace inserts a new row or overwrites the existing one for
     * that key; false is returned only when an exception reaches the catch.
     */
    public boolean putConfig(String key, String value) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        try {
            database.replace("config", null, values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the value of the row matching the key, or null when no row matches or the query
     * throws.
     */
    public String getConfig(String key) {
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        try {
            cursor = database.query(false, "config", new String[]{"value"}, "key=?", new String[]{key}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Writes the address's priority field into failed_count for every row with the same ip, port
     * and servant_name, test or not; a null address is ignored.
     */
    public void updateFailedCount(ServerAddress address) {
        if (address != null) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("failed_count", address.priority);
            database.update("address", values, "ip=? AND port=" + address.port + " AND servant_name=?", new String[]{address.host, address.label});
        }
    }

    private void deleteAddresses(SQLiteDatabase database, boolean isTest) {
        database.delete("address", "is_test=" + (isTest ? 1 : 0), null);
    }

    /**
     * A null or empty list returns true and leaves stored rows untouched. Otherwise all rows with
     * the given test flag are deleted and the list is re-inserted, skipping entries without a
     * host; on an exception setTransactionSuccessful is not reached, endTransaction rolls back,
     * the old rows survive and false is returned.
     */
    public boolean saveAddresses(List<ServerAddress> addresses, boolean isTest) {
        boolean ret = true;
        if (addresses != null && !addresses.isEmpty()) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                deleteAddresses(database, isTest);
                for (ServerAddress address : addresses) {
                    if (!TextUtils.isEmpty(address.host)) {
                        ContentValues values = new ContentValues();
                        values.put("ip", address.host);
                        values.put("port", address.port);
                        values.put("servant_name", address.label);
                        values.put("display_name", address.note);
                        values.put("is_l2", address.l2 ? 1 : 0);
                        values.put("is_test", isTest ? 1 : 0);
                        values.put("failed_count", address.priority);
                        database.insert("address", null, values);
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            } finally {
                database.endTransaction();
            }
        }
        return ret;
    }

    /**
     * Maps each row with the given test flag column by column onto a ServerAddress, in no set
     * order; the list is empty, not null, when nothing matches or the query throws.
     */
    public List<ServerAddress> loadAddresses(boolean isTest) {
        Cursor cursor = null;
        List<ServerAddress> addresses = new ArrayList<>();
        String[] columns = new String[]{"ip", "port", "servant_name", "display_name", "is_l2",
                "failed_count"};
        String selection = "is_test=" + (isTest ? 1 : 0);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        try {
            cursor = database.query("address", columns, selection, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ServerAddress address = new ServerAddress();
                    address.host = cursor.getString(0);
                    address.port = cursor.getInt(1);
                    address.label = cursor.getString(2);
                    address.note = cursor.getString(3);
                    address.l2 = cursor.getInt(4) != 0;
                    address.priority = cursor.getInt(5);
                    addresses.add(address);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return addresses;
    }

    /**
     * Under the unique (setcode, code) index, replace removes any existing row for the pair and
     * inserts this one, so columns not put here end up NULL: with an empty pinyin the row gets no
     * simple_pinyin or normalized_pinyin, and its _id changes.
     */
    private void saveCodeEntity(SQLiteDatabase database, CodeEntity entity) {
        ContentValues values = new ContentValues();
        values.put("setcode", entity.setCode);
        values.put("code", entity.code);
        values.put("normalized_code", entity.normalizedCode);
        values.put("name", entity.name);
        values.put("normalized_name", entity.normalizedName);
        values.put("pinyin", entity.pinyin);
        values.put("category", entity.category);
        values.put("unit", entity.unit);
        values.put("precise", entity.precise);
        values.put("version", entity.version);
        values.put("weight", calculateWeight(entity.setCode, entity.category));
        if (!TextUtils.isEmpty(entity.pinyin)) {
            values.put("simple_pinyin", buildSimplePinyin(entity.pinyin));
            values.put("normalized_pinyin", StringHelper.normalizeText(entity.pinyin));
        }
        database.replace("code_entity", null, values);
    }

    private void deleteCodeEntity(SQLiteDatabase database, CodeEntity entity) {
        database.delete("code_entity", "setcode=" + entity.setCode + " AND code=?", new String[]{entity.code});
    }

    /**
     * Each entity with a non-empty code is deleted when flagged as deleted and written otherwise,
     * all in one transaction; one failing row rolls back the whole batch and returns false. A null
     * or empty list returns true without opening the database.
     */
    public boolean saveCodeEntities(List<CodeEntity> entities) {
        boolean ret = true;
        if (entities != null && !entities.isEmpty()) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                for (CodeEntity entity : entities) {
                    if (!TextUtils.isEmpty(entity.code)) {
                        if (entity.deleted) {
                            deleteCodeEntity(database, entity);
                        } else {
                            saveCodeEntity(database, entity);
                        }
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            } finally {
                database.endTransaction();
            }
        }
        return ret;
    }

    /**
     * selection is raw SQL placed into the WHERE clause, and rows come back by descending weight,
     * capped at limit. Only seven columns are read, so fields such as unit, precise and version
     * keep their defaults in the returned entities.
     */
    public List<CodeEntity> queryCodeEntities(String selection, String[] selectionArgs, int limit) {
        List<CodeEntity> entities = new ArrayList<>();
        String[] columns = new String[]{"setcode", "code", "normalized_code", "name",
                "normalized_name", "pinyin", "category"};
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query("code_entity", columns, selection, selectionArgs, null, null, "weight DESC", String.valueOf(limit));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeEntity entity = new CodeEntity();
                    entity.setCode = cursor.getInt(0);
                    entity.code = cursor.getString(1);
                    entity.normalizedCode = cursor.getString(2);
                    entity.name = cursor.getString(3);
                    entity.normalizedName = cursor.getString(4);
                    entity.pinyin = cursor.getString(5);
                    entity.category = cursor.getInt(6);
                    entities.add(entity);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entities;
    }

    // 按分类和市场计算搜索排序权重
    private int calculateWeight(int setCode, int category) {
        // Checks run top to bottom and the first hit wins, so category is tested before setCode.
        // Category 5 gives 98 for setCode 0 or 1 and 92 otherwise, even for setCode 2. setCode 8
        // with category 4 gives 95, not 94. Anything unmatched gets 0.
        if (category == 1
                || category == 3) {
            return 100;
        } else if (category == 6
                || category == 7
                || category == 8) {
            return 99;
        } else if (category == 5) {
            return setCode == 0 || setCode == 1 ? 98 : 92;
        } else if (category == 11) {
            return 97;
        } else if (category == 12) {
            return 96;
        } else if (setCode == 8) {
            return 95;
        } else if (setCode == 2 || category == 4) {
            return 94;
        } else if (category == 17) {
            return 93;
        } else if (category == 13) {
            return 91;
        } else if (category == 14) {
            return 90;
        } else if (category == 9) {
            return 89;
        } else if (category == 16) {
            return 88;
        } else {
            return 0;
        }
    }

    /**
     * Builds the value stored as simple_pinyin. Each ☆-separated reading is split on whitespace
     * and reduced to the first letter of every syllable, then the readings are rejoined with ☆ and
     * empty readings are dropped; "ping an☆bing an" becomes "pa☆ba".
     */
    private String buildSimplePinyin(String pinyin) {
        StringBuilder builder = new StringBuilder();
        String[] pyList = pinyin.split("☆");
        for (String py : pyList) {
            if (!TextUtils.isEmpty(py)) {
                if (builder.length() > 0) {
                    builder.append("☆");
                }
                String[] sps = StringHelper.splitString(py, "\\s+");
                for (String sp : sps) {
                    builder.append(sp.charAt(0));
                }
            }
        }
        return builder.toString();
    }
}
