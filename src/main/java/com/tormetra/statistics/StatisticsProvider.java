/*
 * Stores statistic events in a local SQLite database and uploads them in aggregated form. insert2
 * writes each event row stamped with the time and the current xua hash, and a row id that is a
 * multiple of 50 queues a forced upload; call2 can force an upload or store a uid. Cleanup and
 * upload run on a private HandlerThread through MessageCallback: message 0 deletes rows older than
 * five days and message 1 runs upload. Upload groups rows per xua hash up to a snapshot id, packs
 * them through the shared StatisticsCache into a StatRequest, and deletes the sent rows only when
 * the server returns code 0.
 */
package com.tormetra.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.tormetra.TAFManager;
import com.tormetra.TAFProviderClient;
import com.tormetra.network.Response2;
import com.tormetra.protocol.stat.StatLog;
import com.tormetra.protocol.stat.StatRequest;
import com.tormetra.protocol.stat.StatUploader;
import com.tormetra.protocol.stat.StatValue;
import com.tormetra.util.ContextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StatisticsProvider extends TAFProviderClient {
    /**
     * Column order matters: loadHashes reads index 0 as the int hash and index 1 as the xua
     * string.
     */
    private static final String[] HASH_COLUMNS = {"hash", "xua"};
    /**
     * Static, so one cache is shared by every provider instance; upload clears it before and after
     * each xua batch.
     */
    private static final StatisticsCache aggregator;

    static {
        aggregator = new StatisticsCache();
    }

    private DatabaseHelper dbHelper;
    /**
     * Bound to a thread started in the constructor; its messages are handled by MessageCallback.
     */
    private Handler handler;

    /**
     * uid caches the xua string read by initUid, and uidHash holds its String.hashCode; a uidHash
     * of 0 means not resolved yet, so initUid tries again on each insert until getXua returns a
     * non-empty value.
     */
    private static String uid = null;
    private static int uidHash = 0;

    /**
     * Messages are handled in queue order, so the old-row purge (message 0) runs before the
     * unforced upload (message 1, arg1 0), which proceeds only if two hours have passed since the
     * last successful upload.
     */
    public StatisticsProvider(Context context) {
        super(context);
        HandlerThread thread = new HandlerThread("TAFStatisticsService");
        thread.start();

        this.dbHelper = new DatabaseHelper(context);
        this.handler = new Handler(thread.getLooper(), new MessageCallback(this));
        this.handler.sendEmptyMessage(0);
        scheduleUpload(false);
    }

    @Override
    public Uri insert2(String path, ContentValues values) {
        // Set when this insert lands on a 50-row boundary; the upload is queued only after the
        // database write.
        boolean badusly = false;

        // Resolving the xua first means the row gets its hash, or 0 while none is known; rows
        // stored with 0 are moved to the hash once initUid succeeds.
        initUid();

        if ("statistics".equals(path)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The caller's ContentValues is modified in place to add the timestamp and the xua
            // hash.
            values.put("time", System.currentTimeMillis());
            values.put("xua", uidHash);

            long newRowId = db.insert("statistics", null, values);

            // Example: row ids 50, 100 and 150 trigger an upload; a failed insert returns -1, and
            // -1 % 50 is -1, so it triggers nothing.
            if ((newRowId % 50) == 0) {
                // 每50条日志进行一次上报处理
                // Every 50 records, perform an upload operation
                badusly = true;
            }
        }

        if (badusly) {
            scheduleUpload(true);
        }
        return null;
    }

    @Override
    public Bundle call2(String method, String arg, Bundle extras) {
        // Any other method name is ignored; SET_UID stores arg under config key uid, which upload
        // later sends as the request uid.
        if ("UPLOAD".equals(method)) {
            scheduleUpload(true);
        } else if ("SET_UID".equals(method)) {
            putConfig("uid", arg);
        }
        return null;
    }

    private void scheduleUpload(boolean forced) {
        // what 1 maps to upload in MessageCallback, and arg1 carries the forced flag as 1 or 0.
        handler.obtainMessage(1, forced ? 1 : 0, 0).sendToTarget();
    }

    /**
     * Turns aggregated records into the nested bid, then key, then StatLog map that StatRequest
     * carries. valuesByRecord uses StatisticsRecord equality, which compares only bid and key, so
     * records that differ only in name add their StatValue to one shared list, giving one value
     * entry per name under a key.
     */
    static class StatisticsCache {
        final Map<String, List<StatisticsRecord>> recordsByKey;
        final Map<StatisticsRecord, List<StatValue>> valuesByRecord;
        /**
         * collect returns this same map rather than a copy, so it has to be consumed before the
         * next clear.
         */
        final Map<String, Map<String, StatLog>> summaries;

        public StatisticsCache() {
            recordsByKey = new HashMap<String, List<StatisticsRecord>>();
            valuesByRecord = new HashMap<StatisticsRecord, List<StatValue>>();
            summaries = new HashMap<String, Map<String, StatLog>>(4);
        }

        private void addRecord(String bid, StatisticsRecord record) {
            List<StatisticsRecord> records = recordsByKey.get(bid);
            if (records == null) {
                records = new ArrayList<StatisticsRecord>(64);
                recordsByKey.put(bid, records);
            }
            records.add(record);
        }

        private void addValue(StatisticsRecord record, StatValue value) {
            List<StatValue> values = valuesByRecord.get(record);
            if (values == null) {
                values = new ArrayList<StatValue>(8);
                valuesByRecord.put(record, values);
            }
            values.add(value);
        }

        public void add(StatisticsRecord record) {
            addRecord(record.bid, record);

            StatValue value = new StatValue();
            value.name = record.name;
            // The SQL sum is read as a float and truncated toward zero here, so 7.9 becomes 7.
            value.value = (int) record.value;
            value.count = record.count;

            addValue(record, value);
        }

        /**
         * Builds one StatLog per key of each bid from the shared value list and skips records
         * without values. Entries left in summaries by an earlier call remain unless clear ran
         * first, which upload does.
         */
        public Map<String, Map<String, StatLog>> collect() {
            Map<String, List<StatisticsRecord>> recordsByKey = this.recordsByKey;
            Map<StatisticsRecord, List<StatValue>> valuesByRecord = this.valuesByRecord;

            Map<String, Map<String, StatLog>> summaries = this.summaries;
            Map<String, StatLog> statlogs;

            for (Map.Entry<String, List<StatisticsRecord>> byKey : recordsByKey.entrySet()) {
                String bid = byKey.getKey();
                statlogs = summaries.get(bid);
                if (statlogs == null) {
                    statlogs = new HashMap<String, StatLog>(64);
                    summaries.put(bid, statlogs);
                }
                List<StatisticsRecord> records = byKey.getValue();
                for (StatisticsRecord record : records) {
                    List<StatValue> values = valuesByRecord.get(record);
                    if (values == null || values.isEmpty()) {
                        continue;
                    }
                    StatLog statlog = new StatLog();
                    statlog.type = record.type;
                    statlog.values = new StatValue[values.size()];
                    // toArray fills the presized array and returns it.
                    statlog.values = values.toArray(statlog.values);
                    // Records with the same key overwrite each other here, but they share one
                    // value list, so the only difference is type, which comes from the last record
                    // seen.
                    statlogs.put(record.key, statlog);
                }
            }
            return summaries;
        }

        public void clear() {
            recordsByKey.clear();
            valuesByRecord.clear();
            summaries.clear();
        }
    }

    final void clearOldRecords() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        long now = System.currentTimeMillis();
        String whereClause = "time <= ?";
        // Keep five days of records
        String[] whereArgs = new String[]{String.valueOf(now - 432000000L)};

        // 432000000 ms is 5 × 86400000 ms, and because the clause uses <=, a row whose time is
        // exactly now minus that span is deleted too.
        db.delete("statistics", whereClause, whereArgs);
    }

    /**
     * Double-checked lock on the class so that one thread resolves the xua. A single transaction
     * records the hash-to-xua mapping and moves rows stored with xua 0 to the new hash, so events
     * recorded before the xua was known are uploaded under it.
     */
    private void initUid() {
        if (uidHash == 0) {
            synchronized (StatisticsProvider.class) {
                if (uidHash == 0) {
                    uid = TAFManager.getXua(context);
                    if (!TextUtils.isEmpty(uid)) {
                        uidHash = uid.hashCode();
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        db.beginTransaction();
                        try {
                            ContentValues values = new ContentValues();
                            values.put("hash", uidHash);
                            values.put("xua", uid);
                            // replace keys on the hash primary key, so an existing row with the
                            // same hash is overwritten.
                            db.replace("xua", null, values);

                            values.clear();
                            values.put("xua", uidHash);
                            db.update("statistics", values, "xua = ?", new String[]{"0"});

                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns without uploading when offline, when not forced and under two hours have passed
     * since the last success, when there are no guid bytes, or when the xua table is empty.
     */
    final void upload(boolean gforce) {
        if (!ContextHelper.isNetworkConnected(context)) {
            return;
        }

        if (!gforce) {
            if (!isUploadDue()) {
                return;
            }
        }

        byte[] guid = TAFManager.getGuidBytes(context);
        if (guid == null) {
            return;
        }

        // 定义发送器
        // Define upload client
        StatUploader client = new StatUploader(context, "appstat");
        // 获得UID
        // Load UID
        String uid = getConfig("uid");
        // Snapshot taken before reading: rows inserted during the upload get larger ids, so they
        // are neither sent nor deleted and wait for the next upload.
        int maxId = maxRecordId();

        // 如果没有数据，则不再上传日志
        // No records found, don't upload.
        XuaRecord[] hashes = loadHashes();
        if (hashes == null || hashes.length <= 0) {
            return;
        }

        boolean success = true;
        for (int i = 0; i < hashes.length; i++) {
            XuaRecord stat = hashes[i];
            StatisticsRecord[] balances = loadAggregates(stat.hash, maxId);
            if (balances == null || balances.length <= 0) {
                // 删除无效的XUA
                // Remove a stale XUA entry without records
                if (this.uid != null && !TextUtils.equals(this.uid, stat.xua)) {
                    // Only a hash whose xua differs from the cached one is dropped; while the
                    // cached uid is still null, nothing is deleted.
                    deleteHash(stat.hash);
                }
                continue;
            }

            // Cleared before filling so rows from a previous hash do not leak into this request.
            aggregator.clear();
            for (int j = 0; j < balances.length; j++) {
                StatisticsRecord record = balances[j];
                aggregator.add(record);
            }

            StatRequest request = new StatRequest();
            request.guid = guid;
            request.xua = stat.xua;
            request.reserved = "";
            request.uid = uid;
            request.statistics = aggregator.collect();

            // Synchronous network call on the worker thread, made once per xua hash that has rows.
            Response2 response = client.newCall(request).execute();

            if (response.isSuccess()) {
                int ret = ((StatUploader.Result) response.data).code;
                if (ret != 0) {
                    Log.d("StatisticsService", "Upload statistics failed: " + ret);
                    success = false;
                } else {
                    Log.d("StatisticsService", "Upload statistics");
                    // Removes only this hash's rows up to the snapshot id; after a failure the
                    // rows stay and are sent again on a later upload.
                    deleteRecords(stat.hash, maxId);
                }
            } else {
                Log.e("StatisticsService", "Upload statistics failed", response.error);
                success = false;
            }
            aggregator.clear();
        }

        // 记录上次数据上传时间，用作下次定时上传检查。
        if (success) {
            // One failed hash skips the timestamp, so the next unforced trigger retries instead of
            // waiting two hours.
            putConfig("latest_upload_time", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * A missing or unparsable time leaves lastTime at 0, which makes the upload due. Example: now
     * 10,000,000 and last 1,000,000 gives a span of 9,000,000 ≥ 7,200,000, so it is due. Math.abs
     * also counts a stored time in the future by its distance from now.
     */
    private boolean isUploadDue() {
        long lastTime = 0;
        String value = getConfig("latest_upload_time");
        try {
            lastTime = Long.parseLong(value);
        } catch (Exception gnore) {
            // no valid upload time stored
        }

        long span = Math.abs(System.currentTimeMillis() - lastTime);
        // Upload at most every two hours
        return span >= 7200000L;
    }

    /**
     * Returns null when the xua table has no rows, otherwise one XuaRecord per row in cursor
     * order.
     */
    private XuaRecord[] loadHashes() {
        XuaRecord[] stats = null;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(false, "xua", HASH_COLUMNS, null, null, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return stats;
            }

            stats = new XuaRecord[cursor.getCount()];
            int i = 0;
            do {
                XuaRecord stat = new XuaRecord(cursor.getInt(0), cursor.getString(1));
                stats[i++] = stat;
            } while (cursor.moveToNext());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stats;
    }

    private void deleteHash(int hash) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String whereClause = "hash = ?";
        String[] whereArgs = new String[]{String.valueOf(hash)};

        db.delete("xua", whereClause, whereArgs);
    }

    /**
     * Falls back to 1 when the query yields no row.
     */
    private int maxRecordId() {
        int maxId = 1;
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            cursor = db.rawQuery("SELECT max(id) FROM statistics", null);
            if (cursor == null || !cursor.moveToFirst()) {
                return 1;
            }
            maxId = cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return maxId;
    }

    /**
     * Groups this hash's rows up to maxId by bid, key and name, summing value and counting rows;
     * type comes from one row of each group, following SQLite's rule for bare columns. Example:
     * three rows with key a, name x and value 1 become one record with value 3 and count 3.
     * Returns null when nothing matches.
     */
    private StatisticsRecord[] loadAggregates(int hash, int maxId) {
        StatisticsRecord[] stats = null;

        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        StringBuilder builder = new StringBuilder();
        builder.append("SELECT bid, key, type, name, SUM(value) AS value, COUNT(*) AS count ");
        builder.append("FROM statistics ");
        builder.append("WHERE xua = ? AND id <= ? ");
        builder.append("GROUP BY bid, key, name");
        String sql = builder.toString();

        try {
            String[] args = new String[]{String.valueOf(hash), String.valueOf(maxId)};
            cursor = db.rawQuery(sql, args);
            if (cursor == null || !cursor.moveToFirst()) {
                return stats;
            }

            stats = new StatisticsRecord[cursor.getCount()];
            int i = 0;
            do {
                // Column indexes follow the SELECT order: bid, key, type, name, summed value,
                // count.
                StatisticsRecord stat = new StatisticsRecord(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getString(3),
                        cursor.getFloat(4),
                        cursor.getInt(5)
                );
                stats[i++] = stat;
            } while (cursor.moveToNext());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return stats;
    }

    /**
     * Uses the same predicate as loadAggregates, so the rows just aggregated for this hash are the
     * ones removed.
     */
    private void deleteRecords(int hash, int maxId) {
        String whereClause = "xua = ? AND id <= ?";
        String[] whereArgs = new String[]{String.valueOf(hash), String.valueOf(maxId)};

        dbHelper.getWritableDatabase().delete("statistics", whereClause, whereArgs);
    }

    /**
     * replace on the key primary key leaves one row per config key, holding the latest value.
     */
    private void putConfig(String key, String value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);

        db.replace("config", null, values);
    }

    /**
     * Returns null when the key has no row.
     */
    private String getConfig(String key) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String whereClause = "key = ?";
        String[] whereValues = new String[]{key};

        Cursor cursor = null;
        try {
            cursor = db.query(false, "config", new String[]{"value"}, whereClause, whereValues, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String value = cursor.getString(0);
            return value;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses schema version 2. Overriding onDowngrade with an empty body stops SQLiteOpenHelper's
     * default of throwing when the stored version is newer.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, "taf_statistics.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The xua column holds the hash of the xua string, which the xua table maps back to
            // the string for upload.
            String SQL_CREATE_TABLE_RECORD = "CREATE TABLE IF NOT EXISTS statistics (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "bid TEXT," +
                    "key TEXT," +
                    "type INTEGER," +
                    "name TEXT," +
                    "value REAL," +
                    "time INTEGER," +
                    "xua INTEGER" +
                    ")";

            // hash is the primary key, so each distinct xua hash appears once.
            String SQL_CREATE_TABLE_HASH = "CREATE TABLE IF NOT EXISTS xua (" +
                    "hash INTEGER PRIMARY KEY," +
                    "xua TEXT" +
                    ")";

            String SQL_CREATE_TABLE_CONFIG = "CREATE TABLE IF NOT EXISTS config (" +
                    "key TEXT PRIMARY KEY," +
                    "value TEXT" +
                    ")";
            db.execSQL(SQL_CREATE_TABLE_RECORD);
            db.execSQL(SQL_CREATE_TABLE_HASH);
            db.execSQL(SQL_CREATE_TABLE_CONFIG);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
