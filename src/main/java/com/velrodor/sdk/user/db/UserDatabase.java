/*
 * A process-wide singleton wrapping the SQLite file opened by UserDbHelper, with typed reads and
 * writes for five tables: per-user sync versions, the optional stock list, one saved login
 * account, one user-rights row and one user-profile row. Writes use replace, so rows collide on
 * each table's key: uid for versions, (uid, setcode, code) for stocks, and the fixed id 0 for
 * user_account, user and user_info, which keeps those tables at one row each. Most methods catch
 * and print exceptions and then return false, null, "-1" or an empty list; the three clear methods
 * have no catch. Queries map cursor columns by position.
 */
package com.velrodor.sdk.user.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velrodor.sdk.user.model.AccountInfo2;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.sdk.user.model.OptionalStock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDatabase {
    /**
     * Shared instance. It is volatile so that a thread seeing it non-null in getInstance's
     * unsynchronized check also sees it fully constructed.
     */
    private static volatile UserDatabase instance;
    /**
     * Helper that owns the database file; every method asks it for a database handle on each call.
     */
    private UserDbHelper dbHelper;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
     * Only the first caller's context is used, and later contexts are ignored.
     */
    public static UserDatabase getInstance(Context ctx) {
        if (instance == null) {
            synchronized (UserDatabase.class) {
                if (instance == null) {
                    instance = new UserDatabase(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context when one is available, so the singleton holds no reference to
     * the passed context such as an Activity. Falls back to ctx when getApplicationContext returns
     * null.
     */
    private UserDatabase(Context ctx) {
        Context c = ctx.getApplicationContext();
        if (c == null) c = ctx;
        dbHelper = new UserDbHelper(c);
    }

    // 自选股远程的同步状态值（版本）
    public boolean saveVersion(String uid, String version) {
        // Stores the version for uid, overwriting any earlier one, because uid is the primary key
        // of optional_config. Returns false without writing when uid is null or empty.
        if (!TextUtils.isEmpty(uid)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("uid", uid);
            cv.put("version", version);
            try {
                db.replace("optional_config", null, cv);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String getVersion(String uid) {
        // "-1" is returned when uid is empty, when no row exists for it, or when the query throws,
        // so callers cannot tell these cases apart.
        String result = "-1";
        if (!TextUtils.isEmpty(uid)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            Cursor cursor = null;
            try {
                // Selects only the version column for the exact uid. Since uid is the primary key,
                // at most one row matches.
                cursor = db.query(false, "optional_config", new String[]{"version"}, "uid=?", new String[]{uid}, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    public List<OptionalItem> getOptionalsByUid(String uid) {
        // A null uid is bound as an empty string. It therefore matches rows stored with an empty
        // uid, and never rows whose uid is NULL, because SQL equality never matches NULL.
        return queryOptionals(UserDatabase.COL_UID + "=?", new String[]{uid == null ? "" : uid});
    }

    public List<OptionalItem> getUnsyncedOptionals(String uid) {
        // Narrows the result to rows whose need_sync was stored as 1 by saveOptionals. The text
        // argument "1" meets an INTEGER-affinity column, so SQLite compares it as the number 1.
        return queryOptionals(UserDatabase.COL_UID + "=? AND " + UserDatabase.COL_NEED_SYNC + "=?", new String[]{uid == null ? "" : uid, "1"});
    }


    /**
     * Runs the caller's where clause and arguments against the optional table and builds one
     * OptionalItem per row; a null selection returns every user's rows. The result is an empty
     * list when nothing matches. If a row read throws, the items built before it are still
     * returned.
     */
    public List<OptionalItem> queryOptionals(String selection, String[] selectionArgs) {
        List<OptionalItem> stocks = new ArrayList<>();
        // The order of this array fixes the cursor indices 0 to 20 read below. Adding, removing or
        // moving a column means shifting every later index to match.
        String[] columns = new String[]{
                UserDatabase.COL_UID,
                UserDatabase.COL_PLATFORM,
                UserDatabase.COL_GROUP_ID,
                UserDatabase.COL_POSITION,
                UserDatabase.COL_STATUS,
                UserDatabase.COL_DELETE_TIME,
                UserDatabase.COL_UPDATE_TIME,
                UserDatabase.COL_CREATE_TIME,
                UserDatabase.COL_SET_CODE,
                UserDatabase.COL_CODE,
                UserDatabase.COL_NAME,
                UserDatabase.COL_CATEGORY,
                UserDatabase.COL_PRECISE,
                UserDatabase.COL_NOW_PRICE,
                UserDatabase.COL_CHANGE_VALUE,
                UserDatabase.COL_CHANGE_RATIO,
                UserDatabase.COL_TOTAL_MARKET_VALUE,
                UserDatabase.COL_HAS_MARGIN_MARK,
                UserDatabase.COL_HAS_SECURITIES_MARK,
                UserDatabase.COL_TRADE_STATUS,
                UserDatabase.COL_NEED_SYNC,
        };
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = null;
        try {
            // No ordering is given, so the list comes back in whatever order SQLite returns the
            // rows, not sorted by position or by time.
            cursor = db.query(UserDatabase.TABLE_STOCK, columns, selection, selectionArgs, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OptionalItem stock = new OptionalItem();
                    stock.uid = cursor.getString(0);
                    stock.platform = cursor.getString(1);
                    stock.groupId = cursor.getInt(2);
                    stock.position = cursor.getString(3);
                    stock.status = cursor.getInt(4);
                    stock.deleteTime = cursor.getLong(5);
                    stock.updateTime = cursor.getLong(6);
                    stock.createTime = cursor.getLong(7);
                    stock.setCode = cursor.getInt(8);
                    stock.code = cursor.getString(9);
                    stock.name = cursor.getString(10);
                    stock.category = cursor.getInt(11);
                    stock.precise = cursor.getInt(12);
                    stock.nowPrice = cursor.getDouble(13);
                    stock.changeValue = cursor.getDouble(14);
                    stock.changeRatio = cursor.getDouble(15);
                    stock.totalMarketValue = cursor.getDouble(16);
                    // The flags are written as 1 or 0 by saveOptionals, so any other stored value
                    // reads back as false.
                    stock.hasMarginMark = cursor.getInt(17) == 1;
                    stock.hasSecuritiesMark = cursor.getInt(18) == 1;
                    stock.tradeStatus = cursor.getInt(19);
                    stock.needSync = cursor.getInt(20) == 1;
                    stocks.add(stock);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stocks;
    }

    /**
     * Deletes every stock row for the uid; a null uid is bound as an empty string, as in
     * getOptionalsByUid. Failures are printed and not reported to the caller.
     */
    public void deleteOptionalsByUid(String uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete(UserDatabase.TABLE_STOCK, UserDatabase.COL_UID + "=?", new String[]{uid == null ? "" : uid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 在一个事务中把自选股写入本地DB
    public boolean saveOptionals(List<OptionalItem> stocks) {
        // A null or empty list writes nothing and counts as success, so the method returns true.
        if (stocks != null && !stocks.isEmpty()) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Becomes true only after every row is written and the transaction is marked
            // successful; any exception leaves it false.
            boolean isTrans = false;
            db.beginTransaction();
            try {
                for (OptionalItem stock : stocks) {
                    ContentValues cv = new ContentValues();
                    cv.put(UserDatabase.COL_UID, stock.uid);
                    cv.put(UserDatabase.COL_PLATFORM, stock.platform);
                    cv.put(UserDatabase.COL_GROUP_ID, stock.groupId);
                    cv.put(UserDatabase.COL_POSITION, stock.position);
                    cv.put(UserDatabase.COL_STATUS, stock.status);
                    cv.put(UserDatabase.COL_DELETE_TIME, stock.deleteTime);
                    cv.put(UserDatabase.COL_UPDATE_TIME, stock.updateTime);
                    cv.put(UserDatabase.COL_CREATE_TIME, stock.createTime);
                    cv.put(UserDatabase.COL_SET_CODE, stock.setCode);
                    cv.put(UserDatabase.COL_CODE, stock.code);
                    cv.put(UserDatabase.COL_NAME, stock.name);
                    cv.put(UserDatabase.COL_CATEGORY, stock.category);
                    cv.put(UserDatabase.COL_PRECISE, stock.precise);
                    cv.put(UserDatabase.COL_NOW_PRICE, stock.nowPrice);
                    cv.put(UserDatabase.COL_CHANGE_VALUE, stock.changeValue);
                    cv.put(UserDatabase.COL_CHANGE_RATIO, stock.changeRatio);
                    cv.put(UserDatabase.COL_TOTAL_MARKET_VALUE, stock.totalMarketValue);
                    cv.put(UserDatabase.COL_HAS_MARGIN_MARK, stock.hasMarginMark ? 1 : 0);
                    cv.put(UserDatabase.COL_HAS_SECURITIES_MARK, stock.hasSecuritiesMark ? 1 : 0);
                    cv.put(UserDatabase.COL_TRADE_STATUS, stock.tradeStatus);
                    cv.put(UserDatabase.COL_NEED_SYNC, stock.needSync ? 1 : 0);
                    // replace conflicts on the unique index (uid, setcode, code). An existing row
                    // for the same user, set code and code is deleted and the new row is inserted
                    // with a fresh _id. The same stock saved for two users therefore stays as two
                    // rows.
                    db.replace(UserDatabase.TABLE_STOCK, null, cv);
                }
                db.setTransactionSuccessful();
                isTrans = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached; otherwise
                // every replace from this call is rolled back, so the list is saved all or
                // nothing.
                db.endTransaction();
            }
            return isTrans;
        }
        return true;
    }

    /**
     * Writes the single account row: id is always 0 and user_account has a unique index on id, so
     * replace deletes the previous row and inserts this one. Columns passed as null are stored as
     * NULL, not kept from the earlier row.
     */
    private boolean saveAccount(String account, String password, String platformName, String openId, String unionId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(UserDatabase.COL_ID, 0);
            cv.put(UserDatabase.COL_ACCOUNT, account);
            cv.put(UserDatabase.COL_PASSWORD, password);
            cv.put(UserDatabase.COL_PLATFORM_NAME, platformName);
            cv.put(UserDatabase.COL_OPEN_ID, openId);
            cv.put(UserDatabase.COL_UNION_ID, unionId);
            db.replace(UserDatabase.TABLE_ACCOUNT, null, cv);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Blanks the password and the three platform columns to empty strings in every user_account
     * row, leaving the account column as it is. There is no catch, so database errors reach the
     * caller.
     */
    public void clearAccountSecrets() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(UserDatabase.COL_PASSWORD, "");
        cv.put(UserDatabase.COL_PLATFORM_NAME, "");
        cv.put(UserDatabase.COL_OPEN_ID, "");
        cv.put(UserDatabase.COL_UNION_ID, "");
        db.update(UserDatabase.TABLE_ACCOUNT, cv, null, null);
    }

    /**
     * Because the whole row is replaced, saving credentials sets the platform name, open id and
     * union id to NULL.
     */
    public void saveAccountCredentials(String account, String password) {
        saveAccount(account, password, null, null, null);
    }

    /**
     * Because the whole row is replaced, saving platform ids sets the account and password to
     * NULL.
     */
    public void savePlatformAccount(String platformName, String openId, String unionId) {
        saveAccount(null, null, platformName, openId, unionId);
    }

    /**
     * Reads the first user_account row into a map keyed "account", "password", "platform_name",
     * "open_id" and "union_id". Columns stored as NULL come back as null values in the map.
     */
    public Map<String, String> getAccount() {
        String[] columns = new String[]{
                UserDatabase.COL_ACCOUNT,
                UserDatabase.COL_PASSWORD,
                UserDatabase.COL_PLATFORM_NAME,
                UserDatabase.COL_OPEN_ID,
                UserDatabase.COL_UNION_ID,
        };
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Stays null when the table is empty or the query throws, so callers must check before
        // reading keys.
        Map<String, String> account = null;
        Cursor c = null;
        try {
            c = db.query(UserDatabase.TABLE_ACCOUNT, columns, null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                account = new HashMap<>(5);
                account.put("account", c.getString(0));
                account.put("password", c.getString(1));
                account.put("platform_name", c.getString(2));
                account.put("open_id", c.getString(3));
                account.put("union_id", c.getString(4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return account;
    }

    /**
     * Deletes every row of the user table with no catch, so failures propagate to the caller.
     */
    public void clearUsers() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(UserDatabase.TABLE_USER, null, null);
    }

    /**
     * Stores the user as the single id-0 row of the user table, replacing the previous one. A null
     * user throws inside the try, so the method returns false.
     */
    public boolean saveUserRights(OptionalStock user) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(UserDatabase.COL_ID, 0);
            cv.put(UserDatabase.COL_CID, user.accountId);
            cv.put(UserDatabase.COL_UID, user.userId);
            cv.put(UserDatabase.COL_RD, user.token);
            cv.put(UserDatabase.COL_HQRIGHTS, user.nickname);
            cv.put(UserDatabase.COL_SUPER_L2, user.active);
            cv.put(UserDatabase.COL_SUPER_L2_DAYS, user.activeUntil);
            cv.put(UserDatabase.COL_MOBILE_L2, user.permanent);
            cv.put(UserDatabase.COL_MOBILE_L2_DAYS, user.permanentUntil);
            // The end dates are stored as the text produced by endDatesToJson in my_rights.
            cv.put(UserDatabase.COL_MY_RIGHTS, user.endDatesToJson());
            db.replace(UserDatabase.TABLE_USER, null, cv);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Changes only the Name column of the user_info row whose Userid equals userId. When no row
     * matches, nothing is written and no error is raised.
     */
    public void updateUserName(String name, String userId) {
        ContentValues values = new ContentValues(1);
        values.put(UserDatabase.COL_INFO_NAME, name);
        updateUserInfo(values, userId);
    }

    /**
     * Applies the given column values to the user_info rows matching userId. Exceptions are
     * printed and swallowed, so the caller gets no signal of a failure or of zero rows changed.
     */
    public void updateUserInfo(ContentValues values, String userId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.update(UserDatabase.TABLE_USER_INFO, values, UserDatabase.COL_USER_ID + "=?", new String[]{userId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes all user_info rows with no catch, so database errors reach the caller.
     */
    public void clearUserInfo() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(UserDatabase.TABLE_USER_INFO, null, null);
    }

    /**
     * Writes the profile as the single id-0 user_info row, replacing any earlier profile whatever
     * its Userid. Returns false if info is null or an exception is thrown.
     */
    public boolean saveUserInfo(AccountInfo2 info) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(UserDatabase.COL_ID, 0);
            cv.put(UserDatabase.COL_USER_ID, info.userId);
            cv.put(UserDatabase.COL_INFO_NAME, info.name);
            cv.put(UserDatabase.COL_SEX, info.sex);
            cv.put(UserDatabase.COL_PHONE, info.phone);
            cv.put(UserDatabase.COL_EMAIL, info.email);
            cv.put(UserDatabase.COL_BIRTHDAY, info.birthday);
            cv.put(UserDatabase.COL_STOCKAGE, info.stockAge);
            cv.put(UserDatabase.COL_INVESTTYPE, info.investType);
            cv.put(UserDatabase.COL_PROVINCE, info.province);
            cv.put(UserDatabase.COL_CITY, info.city);
            cv.put(UserDatabase.COL_REMARKS, info.remarks);
            cv.put(UserDatabase.COL_CREATEDATE, info.createDate);
            cv.put(UserDatabase.COL_HEADPIC, info.headPic);
            cv.put(UserDatabase.COL_USER_NAME, info.userName);
            db.replace(UserDatabase.TABLE_USER_INFO, null, cv);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public AccountInfo2 getUserInfo(String userId) {
        // Returns null for a null or empty userId, when no row matches, or after a query error.
        if (!TextUtils.isEmpty(userId)) {
            String[] columns = new String[]{
                    UserDatabase.COL_USER_ID,
                    UserDatabase.COL_INFO_NAME,
                    UserDatabase.COL_SEX,
                    UserDatabase.COL_PHONE,
                    UserDatabase.COL_EMAIL,
                    UserDatabase.COL_BIRTHDAY,
                    UserDatabase.COL_STOCKAGE,
                    UserDatabase.COL_INVESTTYPE,
                    UserDatabase.COL_PROVINCE,
                    UserDatabase.COL_CITY,
                    UserDatabase.COL_REMARKS,
                    UserDatabase.COL_CREATEDATE,
                    UserDatabase.COL_HEADPIC,
                    UserDatabase.COL_USER_NAME,
            };

            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // Filters by Userid. saveUserInfo keeps only one row, so this finds that row only
                // when its Userid equals the argument.
                cursor = db.query(UserDatabase.TABLE_USER_INFO, columns, UserDatabase.COL_USER_ID + "=?", new String[]{userId}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    AccountInfo2 info = new AccountInfo2();
                    info.userId = cursor.getString(0);
                    info.name = cursor.getString(1);
                    info.sex = cursor.getString(2);
                    info.phone = cursor.getString(3);
                    info.email = cursor.getString(4);
                    info.birthday = cursor.getString(5);
                    info.stockAge = cursor.getString(6);
                    info.investType = cursor.getString(7);
                    info.province = cursor.getString(8);
                    info.city = cursor.getString(9);
                    info.remarks = cursor.getString(10);
                    info.createDate = cursor.getString(11);
                    info.headPic = cursor.getString(12);
                    info.userName = cursor.getString(13);
                    // Returning inside the try still runs the finally block, so the cursor is
                    // closed before the info is handed back.
                    return info;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * These table and column names must match the CREATE statements in UserDbHelper exactly. A
     * mismatch shows up only at run time, where most methods here print the error and return a
     * default.
     */
    private static final String TABLE_STOCK = "optional";

    private static final String TABLE_ACCOUNT = "user_account";
    private static final String COL_ACCOUNT = "account";
    private static final String COL_PASSWORD = "password";
    private static final String COL_PLATFORM_NAME = "platform_name";
    private static final String COL_OPEN_ID = "open_id";
    private static final String COL_UNION_ID = "union_id";

    /**
     * The user table reuses COL_UID, which is also the uid column of the optional and
     * optional_config tables.
     */
    private static final String TABLE_USER = "user";
    private static final String COL_ID = "id";
    private static final String COL_CID = "cid";
    private static final String COL_UID = "uid";
    private static final String COL_RD = "rd";
    private static final String COL_HQRIGHTS = "hqrights";
    private static final String COL_SUPER_L2 = "super_L2";
    private static final String COL_SUPER_L2_DAYS = "super_L2_days";
    private static final String COL_MOBILE_L2 = "mobile_L2";
    private static final String COL_MOBILE_L2_DAYS = "mobile_L2_days";
    private static final String COL_MY_RIGHTS = "my_rights";

    /**
     * Columns of the optional table; setcode, together with uid and code, forms its unique key.
     */
    private static final String COL_SET_CODE = "setcode";
    private static final String COL_CODE = "code";
    private static final String COL_NAME = "name";
    private static final String COL_PLATFORM = "platform";
    private static final String COL_GROUP_ID = "group_id";
    private static final String COL_POSITION = "position";
    private static final String COL_STATUS = "status";
    private static final String COL_PRECISE = "precise";
    private static final String COL_NOW_PRICE = "now_price";
    private static final String COL_CHANGE_VALUE = "change_value";
    private static final String COL_CHANGE_RATIO = "change_ratio";
    private static final String COL_TOTAL_MARKET_VALUE = "total_marketvalue";
    private static final String COL_HAS_MARGIN_MARK = "hasmargin_mark";
    private static final String COL_HAS_SECURITIES_MARK = "hassecurities_mark";
    private static final String COL_TRADE_STATUS = "trade_status";
    private static final String COL_NEED_SYNC = "need_sync";
    private static final String COL_DELETE_TIME = "delete_time";
    private static final String COL_UPDATE_TIME = "update_time";
    private static final String COL_CREATE_TIME = "create_time";
    private static final String COL_CATEGORY = "category";

    private static final String TABLE_USER_INFO = "user_info";
    /**
     * The user_info column names are capitalized as in its CREATE statement. SQLite matches column
     * names without regard to case, so only the spelling must agree.
     */
    private static final String COL_USER_ID = "Userid";
    private static final String COL_INFO_NAME = "Name";
    private static final String COL_SEX = "Sex";
    private static final String COL_PHONE = "Phone";
    private static final String COL_EMAIL = "Email";
    private static final String COL_BIRTHDAY = "Birthday";
    private static final String COL_STOCKAGE = "Stockage";
    private static final String COL_INVESTTYPE = "Investtype";
    private static final String COL_PROVINCE = "Province";
    private static final String COL_CITY = "City";
    private static final String COL_REMARKS = "Remarks";
    private static final String COL_CREATEDATE = "Createdate";
    private static final String COL_HEADPIC = "Headpic";
    private static final String COL_USER_NAME = "UserName";
}
