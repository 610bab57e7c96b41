/*
 * Keeps the wallet's SQLite database wallet.db as one shared SQLiteOpenHelper: bills, category and
 * photo tables, tables for sources, SMS rules, plugins, cards, banners and sync state, two views
 * and three version-bump triggers. A fresh install runs onCreate, which builds the schema and
 * seeds categories from an asset JSON file. An older database runs onUpgrade, which chains
 * migration steps in order. The version 12 step rebuilds the photo and bill tables so bills point
 * at photos and categories by uuid instead of local id. The stored Context is used to read that
 * asset and the "system_preference" SharedPreferences, which several migrations write.
 * SyncStateHelper wraps the _sync_state table, and clearAllBillData empties the core tables and
 * reseeds them.
 */
package com.meizu.flyme.wallet.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.wallet.entry.BillCategory;
import com.meizu.flyme.wallet.utils.ColorUtils;
import com.meizu.flyme.wallet.utils.DefaultCategories;
import com.meizu.flyme.wallet.utils.FileUtils;
import com.meizu.flyme.wallet.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用持久化类
 * 数据库有三张表：photo(保存拍照的图片路径),category(账单类别),bill（保存账单信息）
 */
public class WalletDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "WalletDatabaseHelper";
    private static final String DATABASE_NAME = "wallet.db";

    /**
     * SQLiteOpenHelper compares this with the version stored in the file; a stored 12 makes
     * onUpgrade run only its last case, and a new value needs its own case there.
     */
    private static final int DATABASE_VERSION = 13;

    private static final String BILL_TABLE = "bill";
    private static final String PHOTO_TABLE = "photo";
    private static final String CATEGORY_TABLE = "category";

    /**
     * Joined read view over bill, photo, category and source, rebuilt by createViews.
     */
    private static final String BILL_VIEW = "bill_view";
    /**
     * Per-type, per-month sums of non-deleted bills.
     */
    private static final String BILL_TOTAL_VIEW = "bill_month_total_view";

    /**
     * The lazily created, process-wide helper; only getInstance writes it, under the class lock.
     */
    private static WalletDatabaseHelper instance = null;
    /**
     * The context from the first getInstance call; later calls never replace it.
     */
    private Context context;
    /**
     * Holds no state, so one instance serves every caller of getSyncStateHelper.
     */
    private final SyncStateHelper syncStateHelper = new SyncStateHelper();

    /**
     * Synchronized, so two threads calling at once cannot create two helpers for the same file.
     */
    public static synchronized WalletDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WalletDatabaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        return instance;
    }

    private WalletDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory
            cursorFactory, int version) {
        // The superclass does not open the file here; the first getReadableDatabase or
        // getWritableDatabase call opens it and runs onCreate or onUpgrade.
        super(context, name, cursorFactory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // uuid must be supplied on every insert (UNIQUE NOT NULL). photo_id -1 and a null
        // category_id mean "no local link", and bill_view then matches by photo_uid and
        // category_uid.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + BILL_TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "description TEXT, "
                + "amount TEXT, "
                + "photo_uid TEXT, "
                + "date INTEGER, "
                + "type INTEGER NOT NULL DEFAULT -1, "
                + "category_uid TEXT, "
                + "source_name TEXT, "
                + "uuid TEXT UNIQUE NOT NULL, "
                + "version INTEGER NOT NULL DEFAULT 0, "
                + "dirty INTEGER NOT NULL DEFAULT N, "
                + "sort_order INTEGER DEFAULT 0, "
                + "photo_id INTEGER NOT NULL DEFAULT -1, "
                + "category_id INTEGER, "
                + "source_id INTEGER, "
                + "deleted INTEGER NOT NULL DEFAULT 0);");

        // bill_uuid points back to the owning bill's uuid; version is bumped by the
        // photo_marked_updated trigger.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PHOTO_TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "photo_path TEXT, "
                + "uuid TEXT UNIQUE, "
                + "bill_uuid TEXT, "
                + "version INTEGER NOT NULL DEFAULT 0, "
                + "dirty INTEGER NOT NULL DEFAULT N, "
                + "deleted INTEGER NOT NULL DEFAULT 0);");

        // uuid is unique; seeded rows use the category name as their uuid.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CATEGORY_TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "category TEXT, "
                + "label TEXT, "
                + "type INTEGER NOT NULL DEFAULT 1,"
                + "read_only INTEGER NOT NULL DEFAULT 0, "
                + "visibility INTEGER NOT NULL DEFAULT 0, "
                + "icon TEXT, "
                + "color INTEGER NOT NULL DEFAULT 0, "
                + "position INTEGER NOT NULL DEFAULT 0, "
                + "uuid TEXT UNIQUE, "
                + "version INTEGER NOT NULL DEFAULT 0, "
                + "dirty INTEGER NOT NULL DEFAULT N);");

        // The provider also serves bill sources, SMS rules, plugins, cards, banners and sync state.
        createServedTables(db);

        // 为了便于处理账单信息，建两张View表
        // bill_view 包含完整的账单信息
        createViews(db);

        // Runs after the category table exists and inside the transaction SQLiteOpenHelper keeps
        // open around onCreate.
        insertDefaultCategories(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * LEFT JOINs keep bills with no matching photo or category; those columns are then null in
     * bill_view. A bill that came by sync has no local photo or category id and joins by their
     * uuids. Aliases separate _id, uuid, dirty and type, which exist in more than one table.
     */
    private void createViews(SQLiteDatabase db) {
        // 联表后同名的列用别名区分
        String sqlViews = "SELECT " + "bill._id AS _id" + ","
                + "category_uid" + ","
                + "description" + ","
                + "amount" + ","
                + "photo_uid" + ","
                + "date" + ","
                + "source.source_name AS source_name" + ","
                + "source_id" + ","
                + "bill.deleted AS deleted" + ","
                + "sort_order" + ","
                + "bill.uuid AS uuid" + ","
                + "bill.dirty AS dirty" + ","
                + "bill.type AS type" + ","
                + "category" + ","
                + "label" + ","
                + "read_only" + ","
                + "visibility" + ","
                + CATEGORY_TABLE + "._id AS " + "category_id" + ","
                + BILL_TABLE + ".photo_id AS " + "photo_id" + ","
                + "photo_path"
                + " FROM " + BILL_TABLE
                + " LEFT JOIN " + PHOTO_TABLE
                + " ON " + BILL_TABLE + "." + "photo_id" + "="
                + PHOTO_TABLE + "." + "_id"
                + " OR " + BILL_TABLE + "." + "photo_id=-1 AND " + BILL_TABLE + "." + "photo_uid" + "=" + PHOTO_TABLE + "." + "uuid"
                + " LEFT JOIN " + CATEGORY_TABLE
                + " ON " + BILL_TABLE + "." + "category_id" + "="
                + CATEGORY_TABLE + "." + "_id"
                + " OR " + BILL_TABLE + "." + "category_id IS NULL AND " + BILL_TABLE + "." + "category_uid" + "=" + CATEGORY_TABLE + "." + "uuid"
                + " LEFT JOIN source ON " + BILL_TABLE + ".source_id=source._id";
        // CREATE VIEW has no IF NOT EXISTS, so the old view is dropped first; this lets
        // createViews run again from onUpgrade and migrateToVersion12. The view reads source,
        // which is created before every createViews call.
        db.execSQL("DROP VIEW IF EXISTS " + BILL_VIEW + ";");
        db.execSQL("CREATE VIEW " + BILL_VIEW + " AS " + sqlViews);

        // amount is TEXT; SUM converts each value to a number. Bills marked deleted are left out
        // and rows are grouped by type and local calendar month (date is in milliseconds), so each
        // total covers one month, and date comes from one row of that month.
        String totalView = "SELECT " + "type" + ","
                + "SUM(amount) AS month_total" + ","
                + "date"
                + " FROM " + BILL_TABLE
                + " WHERE deleted=0"
                + " GROUP BY " + "type" + ",strftime('%Y-%m', date / 1000, 'unixepoch', 'localtime')";
        // Dropped first for the same reason as bill_view.
        db.execSQL("DROP VIEW IF EXISTS " + BILL_TOTAL_VIEW + ";");
        db.execSQL("CREATE VIEW " + BILL_TOTAL_VIEW + " AS " + totalView);

        // 每次更新一行时，由 trigger 增加该行的 version
        db.execSQL("DROP TRIGGER IF EXISTS bill_marked_updated;");
        // AFTER UPDATE sets version to OLD.version+1, so an update that writes version itself
        // still ends at old plus one. Example: a row at version 3 whose description changes ends
        // at 4. The trigger's own UPDATE does not fire it again, because SQLite keeps recursive
        // triggers off by default.
        db.execSQL("CREATE TRIGGER bill_marked_updated "
                + "   AFTER UPDATE ON " + BILL_TABLE + " BEGIN "
                + "   UPDATE " + BILL_TABLE + " "
                + "    SET version=OLD.version+1 "
                + "     WHERE _id=OLD._id; END");

        // Same version bump for photo rows.
        db.execSQL("DROP TRIGGER IF EXISTS photo_marked_updated;");
        db.execSQL("CREATE TRIGGER photo_marked_updated "
                + "   AFTER UPDATE ON " + PHOTO_TABLE + " BEGIN "
                + "   UPDATE " + PHOTO_TABLE + " "
                + "    SET version=OLD.version+1 "
                + "     WHERE _id=OLD._id; END");

        // Same version bump for category rows.
        db.execSQL("DROP TRIGGER IF EXISTS category_marked_updated;");
        db.execSQL("CREATE TRIGGER category_marked_updated "
                + "   AFTER UPDATE ON " + CATEGORY_TABLE + " BEGIN "
                + "   UPDATE " + CATEGORY_TABLE + " "
                + "    SET version=OLD.version+1 "
                + "     WHERE _id=OLD._id; END");
    }

    /**
     * 插入默认的账单类别
     */
    private void insertDefaultCategories(SQLiteDatabase db) {
        // The JSON array of default categories comes from the app's assets.
        String json = FileUtils.readAssetText(this.context, "default_category_info.json");
        JSONArray root = null;
        try {
            // If parsing fails, root stays null, the error is logged and nothing is inserted.
            root = new JSONArray(json);
        } catch (JSONException e) {
            Log.e(TAG, "Can not parse json array:" + json);
        }

        if (root != null) {
            // Each element is parsed on its own, so a malformed entry skips only itself.
            int count = root.length();
            for (int i = 0; i < count; i++) {
                ContentValues values = null;
                try {
                    JSONObject json_category = root.getJSONObject(i);
                    String name = json_category.getString("name");
                    int type = json_category.getInt("type");
                    int readOnly = json_category.getInt("readOnly");
                    int visibility = json_category.getInt("visibility");
                    // A read-only category gets its name as label; any other gets the four letters
                    // NULL stored as text, not an SQL NULL.
                    String icon = readOnly == 1 ? name : "NULL";
                    String colorStr = json_category.getString("color");
                    int color = ColorUtils.parseColorOrDefault(colorStr, 16624897);
                    // Only entries with visibility above zero are stored. position keeps the JSON
                    // index, so hidden entries leave gaps: visible entries 0 and 2 with hidden 1
                    // get positions 0 and 2.
                    if (visibility > 0) {
                        values = new ContentValues();
                        values.put("category", name);
                        values.put("label", icon);
                        values.put("type", type);
                        values.put("read_only", readOnly);
                        values.put("visibility", visibility);
                        values.put("position", i);
                        values.put("color", color);
                        // The name doubles as uuid, so two entries with the same name collide on
                        // the UNIQUE column. SQLiteDatabase.insert then returns -1 instead of
                        // throwing, and the second entry is dropped.
                        values.put("uuid", name);
                        values.put("icon", name);
                        // Seeded rows start at -1. The trigger fires only on update, so the first
                        // edit moves the row to 0.
                        values.put("version", -1);
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "Get json object failed for index:" + i);
                    e.printStackTrace();
                }

                if (values != null) {
                    // "category" is the null-column hack, used only if values were empty, which
                    // cannot happen here.
                    db.insert(CATEGORY_TABLE, "category", values);
                }
            }
        }
    }

    /**
     * An oldVersion outside 1–12 reaches default and changes nothing. Steps run inside
     * SQLiteOpenHelper's upgrade transaction, so the nested transactions in migrateToVersion11 and
     * migrateToVersion12 join it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases fall through on purpose: a database at version N runs every step from N up to 13
        // in order, so a version 1 database runs all twelve steps. A new schema version needs a
        // new case added before default, with no break.
        switch (oldVersion) {
            case 1:
                migrateToVersion2(db);
            case 2:
                migrateCardTable(db);
            case 3:
                addCardColumns(db);
            case 4:
                createBannerTable(db);
            case 5:
                resetAppListVersion(db);
            case 6:
                addCategoryIcon(db);
            case 7:
                addPluginTag(db);
            case 8:
                addCategoryPosition(db);
            case 9:
                dropObsoleteTables(db);
            case 10:
                migrateToVersion11(db);
            case 11:
                migrateToVersion12(db);
            // A database already at version 12 only gets its views and triggers rebuilt.
            case 12:
                createViews(db);
            default:
                break;
        }
    }

    /**
     * Overriding stops the superclass default, which throws on a downgrade; here the schema stays
     * as it is and only the stored version number drops.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing
    }

    /**
     * 数据库从1升到2需要做的事项：
     * 1、手动更新插件版本号为 "0"
     * 2、plugin_list 增加 pre_install 字段
     * 3、plugin_list 增加 res_name 字段
     */
    private void migrateToVersion2(SQLiteDatabase db) {
        // Same preferences file as resetAppListVersion and recordLatestSmsTime. apply() writes
        // outside the database transaction, so a failed upgrade does not undo it.
        SharedPreferences mPreferences = context.getSharedPreferences("system_preference", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("app_list_version_key", "0");
        editor.apply();

        // Expects plugin_list to exist already in a version 1 database.
        db.execSQL("ALTER TABLE plugin_list ADD COLUMN pre_install INTEGER");
        db.execSQL("ALTER TABLE plugin_list ADD COLUMN res_name INTEGER");
    }

    /**
     * sqlite方法：修改表名，修改列名、类型、删除多余列，需要先创建原表的副本，再将原表的数据添加到新表中，步骤如下.
     * 1:将原表改名为临时表。
     * 2:创建修改名字或列类型或删除列后的新表。
     * 3:将临时表中的数据插入到新表中。
     * 4:删除临时表。
     */
    private void migrateCardTable(SQLiteDatabase db) {
        // Only the five columns named in the INSERT below reach the new card table; any other
        // column of the old table is lost. _id values are kept.
        db.execSQL("alter table card rename to temp_card");

        String sql = "CREATE TABLE IF NOT EXISTS card (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "aid TEXT UNIQUE NOT NULL, " +
                "number TEXT, " +
                "balance TEXT, " +
                "is_default INTEGER " +
                ");";
        db.execSQL(sql);

        db.execSQL("INSERT INTO card (_id,aid,number,balance,is_default) " +
                " SELECT _id,aid,number,balance,is_default FROM temp_card");

        db.execSQL("DROP TABLE IF EXISTS temp_card");
    }

    private void addCardColumns(SQLiteDatabase db) {
        // Adds the name and bank-card columns that createServedTables includes directly on fresh
        // installs.
        db.execSQL("ALTER TABLE card ADD COLUMN card_name TEXT");
        db.execSQL("ALTER TABLE card ADD COLUMN bankcard_type TEXT");
        db.execSQL("ALTER TABLE card ADD COLUMN bankcard_number TEXT");
    }

    private void createBannerTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets createServedTables call this again on every path. order_index is
        // UNIQUE, so no two banners can share a slot.
        String sql = "CREATE TABLE IF NOT EXISTS banner (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "banner_id INTEGER UNIQUE NOT NULL, " +
                "order_index INTEGER UNIQUE NOT NULL, " +
                "drawable_url TEXT NOT NULL, " +
                "redirect_type TEXT NOT NULL, " +
                "redirect_url TEXT, " +
                "title TEXT, " +
                "data_id TEXT, " +
                "data_url TEXT, " +
                "data_source TEXT " +
                ");";
        db.execSQL(sql);
    }

    /**
     * Runs in the step from version 5 and does not touch db; it only writes the app list version
     * key as "0".
     */
    private void resetAppListVersion(SQLiteDatabase db) {
        SharedPreferences mPreferences = context.getSharedPreferences("system_preference", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putString("app_list_version_key", "0");
        editor.apply();
    }

    private void addCategoryIcon(SQLiteDatabase db) {
        // Existing categories get their name as icon, the same value insertDefaultCategories
        // stores for new rows.
        db.execSQL("ALTER TABLE category ADD COLUMN icon TEXT");
        db.execSQL("UPDATE category SET icon = category");
    }

    private void addPluginTag(SQLiteDatabase db) {
        // Adds the tag column that createServedTables includes directly on fresh installs.
        db.execSQL("ALTER TABLE plugin_list ADD COLUMN plugin_tag TEXT");
    }

    private void addCategoryPosition(SQLiteDatabase db) {
        // Existing rows are ordered by insertion: position equals _id.
        db.execSQL("ALTER TABLE category ADD COLUMN position INTEGER");
        db.execSQL("UPDATE category SET position = _id");
    }

    /**
     * The tables the provider serves besides bills, categories and photos; each is created only
     * where missing, so an upgrade calls this again after dropping one of them.
     */
    private void createServedTables(SQLiteDatabase db) {
        // source only maps ids to names. bill_view joins it, and recreateBillTable copies
        // source_name from it.
        db.execSQL("CREATE TABLE IF NOT EXISTS source ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "source_name TEXT, "
                + "uuid TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS regex ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "address TEXT, billRegex TEXT, accountRegex TEXT, amountRegex TEXT, timeRegex TEXT, "
                + "dirty INTEGER NOT NULL DEFAULT 0);");
        // Already includes pre_install, res_name and plugin_tag, so a fresh install (created at
        // version 13) never needs the ALTERs of older steps.
        db.execSQL("CREATE TABLE IF NOT EXISTS plugin_list ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "plugin_id TEXT UNIQUE, app_name TEXT, desc TEXT, notice TEXT, need_nfc INTEGER, "
                + "icon TEXT, status INTEGER, type INTEGER, package TEXT, content TEXT, "
                + "last_modify TEXT, plugin_order INTEGER, pre_install INTEGER, res_name TEXT, "
                + "plugin_tag TEXT);");
        // Declares the card columns that addCardColumns adds on older databases.
        db.execSQL("CREATE TABLE IF NOT EXISTS card ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "aid TEXT UNIQUE NOT NULL, number TEXT, balance TEXT, is_default INTEGER, "
                + "card_name TEXT, bankcard_type TEXT, bankcard_number TEXT);");
        createBannerTable(db);
        // UNIQUE(account_name, account_type) allows one row per account, and
        // SyncStateHelper.insert relies on this when it replaces rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS _sync_state ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "account_name TEXT NOT NULL, account_type TEXT NOT NULL, data TEXT, "
                + "UNIQUE(account_name, account_type));");
    }

    /**
     * Everything stored in these five tables is discarded; source, bill, photo and category are
     * untouched here.
     */
    private void dropObsoleteTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + "fetch_state");
        db.execSQL("DROP TABLE IF EXISTS " + "regex");
        db.execSQL("DROP TABLE IF EXISTS " + "card");
        db.execSQL("DROP TABLE IF EXISTS " + "plugin_list");
        db.execSQL("DROP TABLE IF EXISTS " + "banner");
        // The provider still serves these tables, so they are created again empty.
        createServedTables(db);
    }

    /**
     * 更新 category_table,添加color 字段并为可见的类别设置颜色
     */
    private void migrateToVersion11(SQLiteDatabase db) {
        // Runs in its own transaction nested in the upgrade transaction; the outer transaction
        // commits only if this one is marked successful.
        Log.d(TAG, "update to db version 11");
        db.beginTransaction();
        try {
            // hasColumn checks the table's CREATE text, so the ALTER is skipped whenever the text
            // already mentions color.
            if (!hasColumn(db, CATEGORY_TABLE, "color")) {
                db.execSQL("ALTER TABLE " + CATEGORY_TABLE + " ADD COLUMN "
                        + "color" + " " + "INTEGER");
            }

            // 获取默认分类
            List<BillCategory> predefinedCategories = DefaultCategories.getDefaultCategories
                    (context);

            // Predefined categories keyed by name; each entry is removed after its first match.
            Map<String, BillCategory> categoryMap = new HashMap<>();
            for (BillCategory predefined : predefinedCategories) {
                categoryMap.put(predefined.getName(), predefined);
            }

            // Only visible rows are updated. Hidden rows keep the new column's null value, because
            // it was added with no default.
            Cursor cursor = db.rawQuery("SELECT * from " + CATEGORY_TABLE + " WHERE "
                    + "visibility" + ">=1", null);
            if (cursor == null) {
                // Returning here skips setTransactionSuccessful, so the finally block rolls the
                // transaction back.
                return;
            }
            while (cursor.moveToNext()) {
                String categoryName = cursor.getString(cursor.getColumnIndex("category"));
                int color;
                // A visible row with no predefined match gets the fixed fallback. Because matched
                // entries are removed, a second visible row with the same name also gets the
                // fallback on its own pass.
                if (categoryMap.containsKey(categoryName)) {
                    BillCategory category = categoryMap.get(categoryName);
                    if (category != null) {
                        color = category.getColor();
                        categoryMap.remove(categoryName);
                    } else {
                        color = -152319;
                    }
                } else {
                    color = -152319;
                }

                ContentValues values = new ContentValues();
                values.put("color", color);
                // Rows are matched by name, so every row with that name receives the color chosen
                // on this pass.
                db.update(CATEGORY_TABLE, values,
                        "category" + "=?", new String[]{categoryName});
            }
            cursor.close();
            // Marked successful only after every visible row has been handled.
            db.setTransactionSuccessful();

            Log.i(TAG, "update to db version 11 successfully");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 升级到版本12：删除已标记删除的账单、类别、图片，并重建表结构
     */
    private void migrateToVersion12(SQLiteDatabase db) {
        // Set only by the catch below; it makes the method drop and rebuild the three core tables
        // after the transaction has ended.
        boolean errOccur = false;
        Log.d(TAG, "update to db version 12");
        db.beginTransaction();
        try {
            // Must run before the source table is dropped and before bill is rebuilt without
            // source_id values, because it reads both.
            recordLatestSmsTime(db);
            // The guards let the step run on databases whose tables lack a deleted column.
            if (hasColumn(db, BILL_TABLE, "deleted")) {
                db.execSQL(String.format("DELETE FROM %s WHERE deleted=1", BILL_TABLE));
            }

            if (hasColumn(db, CATEGORY_TABLE, "deleted")) {
                db.execSQL(String.format("DELETE FROM %s WHERE deleted=1", CATEGORY_TABLE));
            }

            if (hasColumn(db, PHOTO_TABLE, "deleted")) {
                db.execSQL(String.format("DELETE FROM %s WHERE deleted=1", PHOTO_TABLE));
            }

            // Every remaining row gets the text 'N' as its dirty value before the tables are
            // copied.
            db.execSQL(String.format("UPDATE %s SET dirty='N'", BILL_TABLE));
            db.execSQL(String.format("UPDATE %s SET dirty='N'", PHOTO_TABLE));
            db.execSQL(String.format("UPDATE %s SET dirty='N'", CATEGORY_TABLE));

            // The photo table is rebuilt first, keeping its _id values and getting uuids.
            // Categories then get uuids. recreateBillTable joins on both, and findBillUuidForPhoto
            // still reads the old bill table.
            recreatePhotoTable(db);
            // 为category添加uuid
            addCategoryUuid(db);

            // bill字段改为引用category的uuid、photo的uuid
            recreateBillTable(db);
            // source表旧数据废弃掉，重建空表供view和provider使用
            db.execSQL("DROP TABLE IF EXISTS " + "source");
            // Recreates only source here; the other served tables still exist, so IF NOT EXISTS
            // skips them.
            createServedTables(db);
            // 3种表结构已经变化，重新创建view和trigger
            createViews(db);

            // Stored sync state is discarded; the next line creates an empty _sync_state table.
            db.execSQL("DROP TABLE IF EXISTS " + "_sync_state");
            db.execSQL("DROP TABLE IF EXISTS " + "_sync_state_metadata");
            createServedTables(db);

            Log.i(TAG, "update to db version 12 successfully");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            errOccur = true;
        } finally {
            Log.d(TAG, "update to db version 12 finally");
            // Ending without setTransactionSuccessful rolls the nested transaction back.
            db.endTransaction();
        }

        // After a failure the three core tables are dropped and onCreate creates them again and
        // reseeds default categories. Its IF NOT EXISTS statements leave the served tables alone.
        if (errOccur) {
            Log.d(TAG, "update to db version 12 failed, drop all tables and recreate them.");

            db.execSQL("DROP TABLE IF EXISTS " + BILL_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + CATEGORY_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + PHOTO_TABLE);
            onCreate(db);
        }
    }

    private void recordLatestSmsTime(SQLiteDatabase db) {
        // Stays -1 if no source row is named "sms".
        long smsSourceId = -1;
        try (Cursor cursor = db.rawQuery("SELECT _id FROM source WHERE source_name=?",
                new String[]{"sms"})) {
            if (cursor != null && cursor.moveToFirst()) {
                smsSourceId = cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.w(TAG, "Get source id for sms fail.");
            // return ,so does not write value to preferences;
            return;
        }

        // Newest first; only the first row is read. With smsSourceId -1, normally no bill matches
        // and nothing is written.
        try(Cursor cursor = db.rawQuery("SELECT " + "date"
                        + " FROM " + BILL_TABLE
                        + " WHERE " + "source_id" +" =?"
                        + " ORDER BY " + "date" + " DESC",
                new String[]{String.valueOf(smsSourceId)})) {
            if (cursor != null && cursor.moveToFirst()) {
                long latestTime = cursor.getLong(0);
                Log.d(TAG, "on db upgrade. Get latest sms time:" + latestTime);
                SharedPreferences mPreferences = context.getSharedPreferences("system_preference",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mPreferences.edit();
                // Stores the newest SMS bill's date as it is held in bill.date.
                editor.putLong("latest_sms_time", latestTime);
                editor.apply();
            }
        } catch (Exception e) {
            Log.w(TAG, "Get latest sms bill fail.");
        }
    }

    /**
     * Rebuilds photo so uuid is NOT NULL. Old _id values are kept so bill rows' photo_id still
     * join in recreateBillTable.
     */
    private void recreatePhotoTable(SQLiteDatabase db) {
        // 1:将原表改名为临时表。
        db.execSQL("ALTER TABLE " + PHOTO_TABLE + " RENAME TO " + PHOTO_TABLE + "_tmp");
        // 2:创建修改名字或列类型或删除列后的新表。
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PHOTO_TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "photo_path TEXT, "
                + "uuid TEXT UNIQUE NOT NULL, "
                + "bill_uuid TEXT, "
                + "version INTEGER NOT NULL DEFAULT 0, "
                + "dirty INTEGER NOT NULL DEFAULT N, "
                + "deleted INTEGER NOT NULL DEFAULT 0);");
        // 3:将临时表中的数据插入到新表中。
        try(Cursor cursor = db.rawQuery("SELECT * FROM " + PHOTO_TABLE + "_tmp", null)) {
            // An empty old table skips the copy and leaves the new table empty.
            if (cursor != null && cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndex("_id");
                int pathColumn = cursor.getColumnIndex("photo_path");
                int versionColumn = cursor.getColumnIndex("version");
                int dirtyColumn = cursor.getColumnIndex("dirty");
                do {
                    long id = cursor.getLong(idColumn);
                    String path = cursor.getString(pathColumn);
                    int version = cursor.getInt(versionColumn);
                    String dirty = cursor.getString(dirtyColumn);

                    ContentValues values = new ContentValues();
                    // 给photo分配一个新的uuid
                    String photoUUID = WalletContract.PhotoContract.generateId();
                    // Looked up in the old bill table by photo_id; a photo no bill points at is
                    // copied without bill_uuid.
                    String billUuid = findBillUuidForPhoto(db, id);
                    values.put("_id", id);
                    values.put("photo_path", path);
                    values.put("version", version);
                    values.put("dirty", dirty);
                    values.put("uuid", photoUUID);
                    if (!TextUtils.isEmpty(billUuid)) {
                        values.put("bill_uuid", billUuid);
                    } else {
                        Log.e(TAG, "cant find bill_uuid for photo:" + id);
                    }
                    // SQLiteDatabase.insert returns -1 instead of throwing, so a failed row is
                    // logged and skipped and the loop goes on.
                    long res = db.insert(PHOTO_TABLE, null, values);
                    if (res == -1) {
                        Log.e(TAG, "recreatePhoto insert failed:" + id);
                    }
                } while (cursor.moveToNext());
            }
        }
        // 4:删除临时表。
        db.execSQL("DROP TABLE IF EXISTS " + PHOTO_TABLE + "_tmp");
    }

    /**
     * Returns the uuid of one bill whose photo_id equals photoId, or null if none does. With
     * several such bills, "limit 1" takes whichever row SQLite returns first.
     */
    private String findBillUuidForPhoto(SQLiteDatabase db, long photoId) {
        try(Cursor cursor = db.rawQuery("SELECT uuid FROM "
                        + BILL_TABLE + " WHERE photo_id=?"
                        + " limit 1",
                new String[] { String.valueOf(photoId) })) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /**
     * SQLite requires a non-null default when ALTER TABLE adds a NOT NULL column; the UPDATE then
     * sets uuid to the category name, as fresh installs do.
     */
    private void addCategoryUuid(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + CATEGORY_TABLE + " ADD COLUMN "
                + "uuid" + " TEXT NOT NULL DEFAULT ''");
        db.execSQL("UPDATE " + CATEGORY_TABLE + " SET " + "uuid"
                + "=" + "category");
    }

    /**
     * Copies bills into the uuid-based layout. photo_uid and category_uid come from the joined
     * photo and category uuids, and source_name from source. New _id values are assigned, photo_id
     * becomes -1 and category_id and source_id stay null. sort_order is date plus old _id, e.g.
     * date 1000 and _id 7 give 1007. A bill whose category_id matches no category yields a null
     * category_uid, which fails NOT NULL and aborts the whole INSERT ... SELECT.
     */
    private void recreateBillTable(SQLiteDatabase db) {
        // 1:将原表改名为临时表。
        db.execSQL("ALTER TABLE " + BILL_TABLE + " RENAME TO " + BILL_TABLE + "_tmp");
        // 2:创建修改名字或列类型或删除列后的新表。
        db.execSQL("CREATE TABLE IF NOT EXISTS " + BILL_TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "description TEXT, "
                + "amount TEXT, "
                + "photo_uid TEXT, "
                + "date INTEGER, "
                + "type INTEGER NOT NULL DEFAULT -1, "
                + "category_uid TEXT NOT NULL, "
                + "source_name TEXT, "
                + "uuid TEXT UNIQUE NOT NULL, "
                + "version INTEGER NOT NULL DEFAULT 0, "
                + "dirty INTEGER NOT NULL DEFAULT N, "
                + "sort_order INTEGER DEFAULT 0, "
                + "photo_id INTEGER NOT NULL DEFAULT -1, "
                + "category_id INTEGER, "
                + "source_id INTEGER, "
                + "deleted INTEGER NOT NULL DEFAULT 0);");
        // 3:将临时表中的数据插入到新表中。
        String insertSql = "INSERT INTO " + BILL_TABLE + " ("
                + "description" + ","
                + "amount" + ","
                + "photo_uid" + ","
                + "date" + ","
                + "type" + ","
                + "category_uid" + ","
                + "source_name" + ","
                + "uuid" + ","
                + "version" + ","
                + "dirty" + ","
                + "sort_order" + ")"
                + " SELECT "
                + "description" + ","
                + "amount" + ","
                + PHOTO_TABLE + ".uuid" + ","
                + "date" + ","
                + BILL_TABLE + "_tmp." + "type" + ","
                + CATEGORY_TABLE + ".uuid" + ","
                + "source" + ".source_name" + ","
                + BILL_TABLE + "_tmp." + "uuid" + ","
                + BILL_TABLE + "_tmp." + "version" + ","
                + BILL_TABLE + "_tmp." + "dirty" + ","
                + BILL_TABLE + "_tmp." + "date"
                + "+" + BILL_TABLE + "_tmp." + "_id" +
                " FROM " + BILL_TABLE + "_tmp"
                + " LEFT JOIN " + PHOTO_TABLE
                + " ON " + BILL_TABLE + "_tmp" + "."
                + "photo_id" + "=" + PHOTO_TABLE + "."
                + "_id"
                + " LEFT JOIN " + CATEGORY_TABLE
                + " ON " + BILL_TABLE + "_tmp" + "."
                + "category_id" + "=" + CATEGORY_TABLE + "."
                + "_id"
                + " LEFT JOIN " + "source"
                + " ON " + BILL_TABLE + "_tmp" + "."
                + "source_id" + "=" + "source" + "."
                + "_id";
        db.execSQL(insertSql);
        // 4:删除临时表。
        db.execSQL("DROP TABLE IF EXISTS " + BILL_TABLE + "_tmp");
    }

    /**
     * Reads the table's CREATE statement from sqlite_master and checks whether it contains
     * columnName as text. A missing table gives false. Example: bill's CREATE text contains
     * "deleted INTEGER", so hasColumn(db, "bill", "deleted") is true.
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        String sql = null;
        try(Cursor cursor = db.rawQuery(String.format("select sql from sqlite_master where type " +
                "= 'table' and name = '%s'", tableName), null)) {
            if (cursor != null && cursor.moveToFirst()) {
                sql = cursor.getString(cursor.getColumnIndex("sql"));
            }
        }

        boolean res = sql != null && sql.contains(columnName);
        Log.d(TAG, "Is column ("+columnName+") in table ("+tableName+") exists ? " + res);
        return res;
    }

    /**
     * The same stateless helper every time; callers pass in the database.
     */
    public SyncStateHelper getSyncStateHelper() {
        return syncStateHelper;
    }

    /**
     * Rows of _sync_state: one data value per sync account.
     */
    public static class SyncStateHelper {

        /**
         * Plain query on _sync_state with no grouping.
         */
        public Cursor query(SQLiteDatabase db, String[] projection, String selection,
                            String[] selectionArgs, String sortOrder) {
            return db.query("_sync_state", projection, selection, selectionArgs, null, null, sortOrder);
        }

        public long insert(SQLiteDatabase db, ContentValues values) {
            // replace, together with UNIQUE(account_name, account_type), swaps out an existing row
            // for the same account rather than failing; it returns the new row id or -1.
            return db.replace("_sync_state", "account_name", values);
        }

        public int update(SQLiteDatabase db, ContentValues values, String selection, String[] selectionArgs) {
            // Returns the number of rows changed.
            return db.update("_sync_state", values, selection, selectionArgs);
        }

        public int delete(SQLiteDatabase db, String selection, String[] selectionArgs) {
            // Returns the number of rows removed; a null selection removes all of them.
            return db.delete("_sync_state", selection, selectionArgs);
        }
    }

    /**
     * 清空所有账单数据
     */
    public void clearAllBillData() {
        // logError is also used here for ordinary progress messages.
        LogUtils.logError("clear all bill data start...");
        try {
            // May run onCreate or onUpgrade first if the file is new or older.
            SQLiteDatabase db = getWritableDatabase();
            // 删除账单、图片和类别，然后重新插入默认类别
            try {
                // The deletes and the reseed share one transaction, so a failure midway rolls back
                // to the data as it was.
                db.beginTransaction();
                // A null where clause deletes every row and returns the count; deletes do not fire
                // the update triggers.
                LogUtils.logError("delete bill count:" + db.delete(BILL_TABLE, null, null));
                LogUtils.logError("delete photo count:" + db.delete(PHOTO_TABLE, null, null));
                LogUtils.logError("delete category count:" + db.delete(CATEGORY_TABLE, null, null));
                // Leaves the app with the default categories again, with positions and uuids from
                // the asset file.
                insertDefaultCategories(db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            LogUtils.logError("clear all bill data end");
        } catch (Exception e) {
            LogUtils.logError("clear all bill data exception:");
            // Exceptions are logged and swallowed, so the caller cannot tell whether the clear
            // happened.
            e.printStackTrace();
        }
    }
}
