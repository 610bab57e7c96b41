/*
 * Exposes the wallet's SQLite data (bills, photos, categories, SMS-style regex rules, sync state,
 * plugins, cards and banners) as content URIs, using a UriMatcher to turn each path into a table,
 * view or helper call. Reads go through SQLiteQueryBuilder with a per-table projection map. Bill
 * reads through the bill and bill/# paths use bill_view, and the bill path also hides soft-deleted
 * rows; bill/total_list folds bill rows into one summary row per calendar month. Writes check a
 * caller_is_syncadapter query parameter: ordinary callers mark rows dirty and turn bill and photo
 * deletes into soft deletes, while the sync side writes raw rows. Bill inserts and updates also
 * create or update the linked photo row, fill in source and category ids, and validate amount,
 * type and date before writing. getModelName links the bill/sync, photo and category paths to the
 * sync bookkeeping of SyncContentProvider.
 */
package com.meizu.flyme.wallet.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.meizu.flyme.wallet.util.LogUtils;
import com.meizu.syncsdk.protocol.ChangeType;
import com.meizu.syncsdk.provider.SyncContentProvider;

import java.util.Calendar;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WalletProvider extends SyncContentProvider {

    private static final String TAG = WalletProvider.class.getSimpleName();

    /**
     * Match codes returned by sUriMatcher. The thousands digit selects the table, and codes ending
     * in 001 are single-row forms whose last path segment is a numeric id. The one exception is
     * REGEX, which is bound to the plain regex path.
     */
    private final static int BILL = 1000;
    private final static int BILL_ID = 1001;
    private final static int BILL_TOTAL_LIST = 1002;
    private final static int BILL_SYNC = 1003;
    private final static int PHOTO = 2000;
    private final static int PHOTO_ID = 2001;
    private final static int CATEGORY = 3000;
    private final static int CATEGORY_ID = 3001;
    private final static int REGEX = 4001;
    private final static int SYNC_STATE = 5000;
    private final static int SYNC_STATE_ID = 5001;
    private final static int PLUGIN = 6000;
    private final static int PLUGIN_ID = 6001;
    private final static int CARD = 7000;
    private final static int CARD_ID = 7001;
    private final static int BANNER = 8000;
    private final static int BANNER_ID = 8001;
    /**
     * Filled once in the static block below. Paths registered there return NO_MATCH (-1), which
     * falls to the default branch of each switch.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Passed to SQLiteQueryBuilder.setProjectionMap, so a query on a bill URI may only name these
     * columns. Each map below restricts its own table or view the same way.
     */
    private static final ColumnMap billProjectionMap = ColumnMap.builder()
        .column("category")
        .column("label")
        .column("read_only")
        .column("visibility")
        .column("_id")
        .column("photo_id")
        .column("date")
        .column("amount")
        .column("description")
        .column("type")
        .column("uuid")
        .column("source_id")
        .column("category_id")
        .column("deleted")
        .column("dirty")
        .column("photo_path")
        .column("source_name")
        .column("photo_uid")
        .build();
    private static final ColumnMap billSimpleProjectionMap = ColumnMap.builder()
        .column("_id")
        .column("description")
        .column("photo_id")
        .column("date")
        .column("type")
        .column("category_id")
        .column("source_id")
        .column("uuid")
        .build();
    private static final ColumnMap monthTotalProjectionMap = ColumnMap.builder()
        .column("month_total")
        .column("type")
        .build();
    private final static ColumnMap billSummaryProjectionMap = ColumnMap.builder()
        .column("date")
        .column("amount")
        .column("type")
        .build();
    /**
     * Column names of the MatrixCursor returned for bill/total_list. Each row holds the values in
     * this order.
     */
    private static final String[] billSummaryColumns = new String[]{"date", "amount", "type"};

    private static final ColumnMap photoProjectionMap = ColumnMap.builder()
        .column("_id")
        .column("photo_path")
        .build();
    private static final ColumnMap categoryProjectionMap = ColumnMap.builder()
        .column("_id")
        .column("category")
        .column("label")
        .column("type")
        .column("read_only")
        .column("visibility")
        .column("icon")
        .column("position")
        .column("color")
        .column("uuid")
        .column("version")
        .column("dirty")
        .build();
    private final static ColumnMap regexProjectionMap = ColumnMap.builder()
        .column("_id")
        .column("address")
        .column("billRegex")
        .column("accountRegex")
        .column("amountRegex")
        .column("timeRegex")
        .build();
    private final static ColumnMap pluginProjectionMap = ColumnMap.builder()
        .column("plugin_id")
        .column("app_name")
        .column("desc")
        .column("notice")
        .column("need_nfc")
        .column("icon")
        .column("status")
        .column("type")
        .column("package")
        .column("content")
        .column("last_modify")
        .column("plugin_order")
        .column("pre_install")
        .column("res_name")
        .column("plugin_tag")
        .build();
    private final static ColumnMap cardProjectionMap = ColumnMap.builder()
        .column("_id")
        .column("aid")
        .column("number")
        .column("balance")
        .column("is_default")
        .column("card_name")
        .column("bankcard_type")
        .column("bankcard_number")
        .build();
    private final static ColumnMap bannerProjectionMap = ColumnMap.builder()
        .column("_id")
        .column("banner_id")
        .column("order_index")
        .column("drawable_url")
        .column("redirect_type")
        .column("redirect_url")
        .column("title")
        .column("data_id")
        .column("data_url")
        .column("data_source")
        .build();
    /**
     * Shared helper obtained in onCreate. Every query, insert, update and delete takes its
     * database from it.
     */
    private WalletDatabaseHelper dbHelper;

    static {
        // The "#" in bill/# matches only numeric segments, so the literal paths bill/total_list
        // and bill/sync never collide with it.
        sUriMatcher.addURI("com.meizu.flyme.wallet", "bill", BILL);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "bill/#", BILL_ID);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "bill/total_list", BILL_TOTAL_LIST);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "bill/sync", BILL_SYNC);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "photo", PHOTO);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "photo/#", PHOTO_ID);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "category", CATEGORY);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "category/#", CATEGORY_ID);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "regex", REGEX);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "syncstate", SYNC_STATE);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "syncstate/#", SYNC_STATE_ID);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "plugin", PLUGIN);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "plugin/#", PLUGIN_ID);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "card", CARD);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "card/#", CARD_ID);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "banner", BANNER);
        sUriMatcher.addURI("com.meizu.flyme.wallet", "banner/#", BANNER_ID);
    }

    @Override
    public boolean onCreate() {
        // Takes the helper's shared instance. Returning true tells the platform the provider
        // loaded.
        dbHelper = WalletDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor queryRows(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        SQLiteQueryBuilder builder;
        // Builds a query for the matched URI, then runs it through the common path at the end. The
        // exceptions are bill/total_list, which returns a computed MatrixCursor, and syncstate,
        // which delegates to the sync state helper.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        builder = new SQLiteQueryBuilder();
        switch (sUriMatcher.match(uri)) {
            case BILL:
                builder.setProjectionMap(billProjectionMap);
                builder.setTables("bill_view");
                // SQLiteQueryBuilder places the appendWhere clause ahead of the caller's
                // selection, so its "?" is the first placeholder. The fixed argument must
                // therefore be prepended, not appended; otherwise the caller's arguments would
                // shift by one.
                builder.appendWhere("deleted=?");
                selectionArgs = prependSelectionArg(selectionArgs, "0");
                break;
            case BILL_ID:
                builder.setProjectionMap(billProjectionMap);
                builder.setTables("bill_view");
                // Unlike the BILL branch, there is no deleted filter here, so a soft-deleted bill
                // can still be read by its id.
                builder.appendWhere("_id=?");
                selectionArgs = prependSelectionArg(selectionArgs, uri.getLastPathSegment());
                break;
            case BILL_SYNC:
                // The sync path reads the raw bill table with no projection map and no deleted
                // filter. Soft-deleted and dirty rows are visible here.
                builder.setTables("bill");
                break;
            case PHOTO:
                // Photos are read without a projection map or deleted filter, so soft-deleted
                // photos are returned too.
                builder.setTables("photo");
                break;
            case BILL_TOTAL_LIST:
                builder.setProjectionMap(billSummaryProjectionMap);
                builder.setTables("bill_view");
                builder.appendWhere("deleted=?");

                // The loop below reads columns by position (0 = date, 1 = amount, 2 = type), so
                // the caller's projection must list them in that order.
                cursor = builder.query(db, projection, selection, prependSelectionArg(selectionArgs, "0"), null, null, sortOrder);
                MatrixCursor summaryCursor = new MatrixCursor(billSummaryColumns);

                // Sums amounts per calendar month; rows are expected in date order
                Calendar oldDate = Calendar.getInstance();
                Calendar date = Calendar.getInstance();
                double incomeSum = 0;
                double expenseSum = 0;
                // Example of three rows in date order: Jan 5 type 2 amount 100, Jan 20 type 1
                // amount 30, Feb 3 type 1 amount 10. On Feb 3 the month changes, so (Jan 20 time,
                // 100, 30) is emitted and the sums reset. After the loop, (Feb 3 time, 0, 10) is
                // emitted.
                while (cursor.moveToNext()) {
                    if (cursor.isFirst()) {
                        // Seeding oldDate from the first row stops that row from counting as a
                        // month change and emitting an empty summary.
                        oldDate.setTimeInMillis(cursor.getLong(0));
                    }
                    date.setTimeInMillis(cursor.getLong(0));
                    if (date.get(Calendar.MONTH) != oldDate.get(Calendar.MONTH) || date.get(Calendar.YEAR) != oldDate.get(Calendar.YEAR)) {
                        // oldDate is refreshed on every row, so the timestamp written for a
                        // finished month is that of its last row, not the first of the month.
                        summaryCursor.addRow(new Object[]{oldDate.getTimeInMillis(), incomeSum, expenseSum});
                        incomeSum = 0;
                        expenseSum = 0;
                    }
                    // Type 2 is summed as income. Every other type value is summed as expense.
                    if (cursor.getInt(2) == 2) {
                        incomeSum += cursor.getDouble(1);
                    } else {
                        expenseSum += cursor.getDouble(1);
                    }
                    oldDate.setTimeInMillis(cursor.getLong(0));
                }
                // With no rows the loop never runs, and this check keeps an all-zero summary row
                // out of the result.
                if (cursor.getCount() > 0) {
                    summaryCursor.addRow(new Object[]{oldDate.getTimeInMillis(), incomeSum, expenseSum});
                }
                cursor.close();
                if (summaryCursor != null)
                    summaryCursor.setNotificationUri(getContext().getContentResolver(), uri);
                // The summary is built in memory, so it does not change on its own. Observers of
                // this URI must requery when a notification arrives.
                return summaryCursor;
            case PHOTO_ID:
                builder.setProjectionMap(photoProjectionMap);
                builder.setTables("photo");
                builder.appendWhere("_id=?");
                selectionArgs = prependSelectionArg(selectionArgs, uri.getLastPathSegment());
                break;
            case CATEGORY:
                builder.setProjectionMap(categoryProjectionMap);
                builder.setTables("category");
                break;
            case CATEGORY_ID:
                builder.setProjectionMap(categoryProjectionMap);
                builder.setTables("category");
                builder.appendWhere("_id=?");
                selectionArgs = prependSelectionArg(selectionArgs, uri.getLastPathSegment());
                break;
            case REGEX:
                builder.setTables("regex");
                builder.setProjectionMap(regexProjectionMap);
                break;
            case SYNC_STATE:
                // Sync state queries go straight to the helper, bypassing the builder, and set no
                // notification URI.
                return dbHelper.getSyncStateHelper().query(db, projection, selection, selectionArgs, sortOrder);
            case PLUGIN:
                builder.setTables("plugin_list");
                builder.setProjectionMap(pluginProjectionMap);
                break;
            case CARD:
                builder.setTables("card");
                builder.setProjectionMap(cardProjectionMap);
                break;
            case BANNER:
                builder.setTables("banner");
                builder.setProjectionMap(bannerProjectionMap);
                break;
            case BANNER_ID:
                builder.setTables("banner");
                builder.setProjectionMap(bannerProjectionMap);
                builder.appendWhere("_id" + "=?");
                selectionArgs = prependSelectionArg(selectionArgs, uri.getLastPathSegment());
                break;
            default:
        }

        // Shared path for every branch that breaks out of the switch. The notification URI lets
        // observers of the requested URI hear the notifyChange2 calls made by the write methods.
        cursor = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        if (cursor != null)
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * The sync models' URIs (bill/sync, photo, category) get the sync bookkeeping of
     * SyncContentProvider; every other URI passes straight to the methods above.
     */
    @Override
    protected String getModelName(Uri uri) {
        // The model names differ from the table names for photo and category: they are bill_photo
        // and bill_category.
        switch (sUriMatcher.match(uri)) {
            case BILL_SYNC:
                return "bill";
            case PHOTO:
                return "bill_photo";
            case CATEGORY:
                return "bill_category";
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insertRow(Uri uri, ContentValues values) {
        // Parsed from the URI's own query string. Without the parameter the caller counts as an
        // ordinary client.
        final boolean isSyncAdapter =
                getBooleanQueryParam(uri, "caller_is_syncadapter", false);

        long rowId = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (sUriMatcher.match(uri)) {
            case BILL:
                if (!isSyncAdapter) {
                    // Marks the new bill as changed locally so the sync side will upload it. Sync
                    // adapter inserts keep whatever dirty value they carry.
                    values.put("dirty", 1);
                }

                // -1 means no photo row was created. It is also what db.insert returns on failure,
                // so a failed photo insert is treated the same as none.
                long photoId = -1;
                if (values.containsKey("photo_path")) {
                    ContentValues photoValues = new ContentValues();
                    // A photo_path key holding null leaves photoValues empty, so no photo row is
                    // inserted.
                    if (values.getAsString("photo_path") != null) {
                        photoValues.put("photo_path", values.getAsString("photo_path"));
                        // the photo syncs under its own uuid, which the bill names
                        photoValues.put("uuid", WalletContract.PhotoContract.generateId());
                        values.put("photo_uid", photoValues.getAsString("uuid"));
                    }
                    if (photoValues.size() > 0) {
                        photoId = db.insert("photo", null, photoValues);
                    }
                }
                // Removed whether or not a photo was created, so the path is stored only in the
                // photo table and never in the bill row.
                values.remove("photo_path");

                if (photoId != -1) {
                    values.put("photo_id", photoId);
                }
                // A source name is mandatory for bill inserts. It is converted to a source_id
                // below and then removed from the values.
                if (!values.containsKey("source_name")) {
                    throw new IllegalArgumentException("There is no WalletContract.Source.SOURCE_NAME in values");
                }
                // Reuses the source row with this name when one exists. Otherwise a new source row
                // is created, so each distinct name gets one row.
                long sourceId = querySourceId((String) values.get("source_name"));
                if (sourceId != -1) {
                    values.remove("source_name");
                    values.put("source_id", sourceId);
                } else {
                    sourceId = insertSource((String) values.get("source_name"));
                    values.remove("source_name");
                    values.put("source_id", sourceId);
                }
                // A bill without a category falls back to the _id of the category row named
                // "other". If no such row exists, category_id stays absent.
                if (!values.containsKey("category_id")) {
                    try (Cursor cursor = db.query("category", new String[]{"_id"}, "category" + "=?", new String[]{"other"}, null, null, null)) {
                        if (cursor.moveToNext()) {
                            values.put("category_id", cursor.getLong(0));
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Runs after the default category_id has been filled in, so category_uid matches
                // the category actually stored.
                putCategoryUid(db, values);
                // 永远由client生成uuid
                if(!values.containsKey("uuid")) {
                    String date = null;
                    if(values.containsKey("date")){
                        date = values.getAsString("date");
                    } else {
                        date = String.valueOf(System.currentTimeMillis());
                        values.put("date", date);
                    }
                    // nameUUIDFromBytes builds a name-based (MD5) UUID from the device's
                    // ANDROID_ID joined with the raw date string. The same device and the same
                    // date always give the same uuid. The date used is the one supplied, before
                    // truncateDateToDay cuts it to midnight.
                    java.util.UUID uuid = java.util.UUID.nameUUIDFromBytes((Settings.Secure.getString(this.getContext().getContentResolver(), Settings.Secure.ANDROID_ID) + date).getBytes());
                    // A bill already holding this derived uuid means the same bill was inserted
                    // before. The insert then returns null instead of creating a duplicate.
                    try (Cursor cursor = db.query("bill", new String[]{"_id"}, "uuid" + "=?", new String[]{uuid.toString()}, null, null, null)) {
                        if(cursor.getCount() > 0){
                            return null;
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    values.put("uuid", uuid.toString());
                }
                // Runs only after the bill's uuid is final, whether the caller supplied it or it
                // was derived above. This lets the photo row record which bill owns it.
                if (photoId != -1) {
                    db.execSQL("UPDATE photo SET bill_uuid=? WHERE _id=?", new Object[]{values.getAsString("uuid"), photoId});
                }

                // A bill that fails validation is not written. rowId then stays 0, so the returned
                // URI ends in 0. The date is cut to local midnight only after validation has
                // confirmed it parses as a long.
                if (isValidBill(values)) {
                    truncateDateToDay(values);
                    try {
                        rowId = db.insert("bill", null, values);
                    } catch (SQLiteConstraintException e) {
                        LogUtils.logException(e);
                        return null;
                    }
                    // Both the bill list and the monthly summary depend on bill rows, so listeners
                    // of each are told. The sync flag is passed on as notifyChange's syncToNetwork
                    // argument.
                    notifyChange2(WalletContract.BillContract.CONTENT_URI, isSyncAdapter);
                    notifyChange2(WalletContract.BillContract.TOTAL_LIST_URI, isSyncAdapter);
                }
                break;
            // Regex rules follow the same dirty rule as bills but skip all bill-specific
            // processing.
            case REGEX:
                if (!isSyncAdapter) {
                    values.put("dirty", 1);
                }
                rowId = db.insert("regex", null, values);
                notifyChange2(WalletContract.CategoryContract.CONTENT_URI, isSyncAdapter);
                break;
            case BILL_SYNC:
                // Sync path: a raw insert with no dirty marking, no validation and no
                // notification.
                rowId = db.insert("bill", null, values);
                break;
            case PHOTO:
                // A caller-supplied dirty value is kept, so an ordinary client may insert a photo
                // that is already marked clean.
                if (!isSyncAdapter && !values.containsKey("dirty")) {
                    values.put("dirty", 1);
                }
                rowId = db.insert("photo", null, values);
                notifyChange2(WalletContract.PhotoContract.CONTENT_URI, isSyncAdapter);
                break;
            case CATEGORY:
                rowId = db.insert("category", null, values);
                notifyChange2(WalletContract.CategoryContract.CONTENT_URI, isSyncAdapter);
                break;
            case SYNC_STATE:
            case SYNC_STATE_ID:
                // Both syncstate paths insert through the helper. The id in syncstate/# is ignored
                // here.
                rowId = dbHelper.getSyncStateHelper().insert(db, values);
                break;
            case PLUGIN:
                rowId = db.insert("plugin_list", null, values);
                notifyChange2(WalletContract.PluginContract.CONTENT_URI, isSyncAdapter);
                break;
            case CARD:
                rowId = db.insert("card", null, values);
                notifyChange2(WalletContract.CardContract.CONTENT_URI, isSyncAdapter);
                break;
            case BANNER:
                rowId = db.insert("banner", null, values);
                break;
            default:
                throw new IllegalArgumentException("The uri is not match! uri:" + uri);
        }
        // Appends the new row id to the request URI. db.insert reports failure as -1, and that
        // value is appended as is.
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int deleteRows(Uri uri, String selection, String[] selectionArgs) {
        int deleteCount = 0;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        final boolean isSyncAdapter =
                getBooleanQueryParam(uri, "caller_is_syncadapter", false);

        switch (sUriMatcher.match(uri)) {
            case BILL:
                // Ordinary callers only flag bills as deleted, with dirty set to the DELETE change
                // code, so the sync side can upload the deletion. Rows leave the table only when
                // the sync adapter deletes them.
                if(isSyncAdapter) {
                    deleteCount = db.delete("bill", selection, selectionArgs);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("deleted", 1);
                    values.put("dirty", ChangeType.DELETE.getCode());
                    deleteCount = db.update("bill", values, selection, selectionArgs);
                }
                notifyChange2(WalletContract.BillContract.CONTENT_URI, isSyncAdapter);
                notifyChange2(WalletContract.BillContract.TOTAL_LIST_URI, isSyncAdapter);
                break;
            case BILL_ID:
                // The id comes from the last path segment, and any caller selection is ignored on
                // this path.
                String[] whereArgs = new String[]{uri.getLastPathSegment()};
                if(isSyncAdapter) {
                    deleteCount = db.delete("bill", "_id"+"=?", whereArgs);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("deleted", 1);
                    values.put("dirty", ChangeType.DELETE.getCode());
                    deleteCount = db.update("bill", values, "_id"+"=?", whereArgs);
                }
                notifyChange2(WalletContract.BillContract.CONTENT_URI, isSyncAdapter);
                notifyChange2(WalletContract.BillContract.TOTAL_LIST_URI, isSyncAdapter);
                break;
            case BILL_SYNC:
                // The sync path always deletes for real and sends no notification.
                deleteCount = db.delete("bill", selection, selectionArgs);
                break;
            case CATEGORY:
                deleteCount = db.delete("category", selection, selectionArgs);
                notifyChange2(WalletContract.CategoryContract.CONTENT_URI, isSyncAdapter);
                break;
            case PHOTO:
                // The photo table is deleted from directly when the caller is the sync adapter, or
                // when the selection text mentions dirty anywhere (a plain substring test).
                // Otherwise rows are only flagged deleted, without changing dirty.
                if(isSyncAdapter || (selection != null && selection.contains("dirty"))) {
                    deleteCount = db.delete("photo", selection, selectionArgs);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("deleted", 1);
                    deleteCount = db.update("photo", values, selection, selectionArgs);
                }
                notifyChange2(WalletContract.PhotoContract.CONTENT_URI, isSyncAdapter);
                break;
            case PHOTO_ID:
                whereArgs = new String[]{uri.getLastPathSegment()};
                if(isSyncAdapter) {
                    deleteCount = db.delete("photo", "_id"+"=?", whereArgs);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("deleted", 1);
                    deleteCount = db.update("photo", values, "_id"+"=?", whereArgs);
                }
                notifyChange2(WalletContract.PhotoContract.CONTENT_URI, isSyncAdapter);
                break;
            case SYNC_STATE:
                deleteCount = dbHelper.getSyncStateHelper().delete(db, selection, selectionArgs);
                break;
            case SYNC_STATE_ID:
                // The id is parsed as a long before being placed in the SQL, and the caller's
                // selection is ANDed in parentheses so its own OR terms cannot widen the match.
                String selectionWithId = ("_id" + "=" + ContentUris.parseId(uri) + " " + (selection == null ? "" : " AND (" + selection + ")"));
                deleteCount = dbHelper.getSyncStateHelper().delete(db, selectionWithId, selectionArgs);
                break;
            case PLUGIN:
                deleteCount = db.delete("plugin_list", selection, selectionArgs);
                break;
            case PLUGIN_ID:
                whereArgs = new String[]{uri.getLastPathSegment()};
                // Plugin rows are keyed by plugin_id, not _id, so plugin/# names a plugin_id.
                deleteCount = db.delete("plugin_list", "plugin_id" + "=?", whereArgs);
                notifyChange2(WalletContract.PluginContract.CONTENT_URI, isSyncAdapter);
                break;
            case CARD:
                deleteCount = db.delete("card", selection, selectionArgs);
                notifyChange2(WalletContract.CardContract.CONTENT_URI, isSyncAdapter);
                break;
            case BANNER:
                deleteCount = db.delete("banner", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("The uri is not match! uri:" + uri);
        }
        return deleteCount;
    }

    @Override
    public int updateRows(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updatedCount = 0;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        final boolean isSyncAdapter =
                getBooleanQueryParam(uri, "caller_is_syncadapter", false);

        switch (sUriMatcher.match(uri)) {
            case BILL:
            {
                long photoIdInBill = -1;
                if (values.containsKey("photo_path")) {
                    // Only the first bill matching the caller's selection gives the photo id. If
                    // several bills match, they all get that photo_id. -1 means no bill matched.
                    try (Cursor cursor = db.query("bill", new String[]{ "photo_id" }, selection, selectionArgs, null, null, null)) {
                        if (cursor.moveToNext()){
                            photoIdInBill = cursor.getLong(0);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    ContentValues photoValues = new ContentValues();
                    if (values.containsKey("photo_path")) {
                        photoValues.put("photo_path", values.getAsString("photo_path"));
                        values.remove("photo_path");
                    }
                    // With no existing photo, a new photo row is created under a fresh uuid and
                    // the bill records it in photo_uid. Otherwise the existing photo row's path is
                    // overwritten.
                    if(photoIdInBill == -1) {
                        // a new photo syncs under its own uuid, which the bill names
                        photoValues.put("uuid", WalletContract.PhotoContract.generateId());
                        values.put("photo_uid", photoValues.getAsString("uuid"));
                        photoIdInBill = db.insert("photo", null, photoValues);
                    } else {
                        db.update("photo", photoValues, "_id" + "=?", new String[]{String.valueOf(photoIdInBill)});
                    }

                    values.put("photo_id", photoIdInBill);
                }

                if (!isSyncAdapter) {
                    values.put("dirty", 1);
                }
                // isValidBill needs amount, date and type in the values, so every bill update must
                // carry all three, even when it changes other columns. Otherwise nothing is
                // written and 0 is returned.
                if (!isValidBill(values)) {
                    return 0;
                }
                updatedCount = db.update("bill", values, selection, selectionArgs);
                notifyChange2(WalletContract.BillContract.CONTENT_URI, isSyncAdapter);
                notifyChange2(WalletContract.BillContract.TOTAL_LIST_URI, isSyncAdapter);
            }
            break;
            case BILL_ID:
            {
                if (!isSyncAdapter) {
                    values.put("dirty", 1);
                }
                // The bill's id from the URI. It keys the photo lookup, the uuid conflict check
                // and the final update.
                String _id = uri.getLastPathSegment();
                long photoIdInBill = -1;
                String billUuid = null;
                if (values.containsKey("photo_path")) {
                    try (Cursor cursor = db.query("bill", new String[]{ "photo_id", "uuid" }, "_id" + "=?", new String[]{ _id }, null, null, null)) {
                        if (cursor.moveToNext()){
                            photoIdInBill = cursor.getLong(0);
                            billUuid = cursor.getString(1);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    ContentValues photoValues = new ContentValues();
                    if (values.containsKey("photo_path")) {
                        photoValues.put("photo_path", values.getAsString("photo_path"));
                        values.remove("photo_path");
                    }
                    if(photoIdInBill == -1) {
                        // a new photo syncs under its own uuid, which the bill names
                        photoValues.put("uuid", WalletContract.PhotoContract.generateId());
                        // Unlike the BILL path, a newly created photo here records the owning
                        // bill's uuid. That uuid is read from the existing row and is null if no
                        // bill has this id.
                        photoValues.put("bill_uuid", billUuid);
                        values.put("photo_uid", photoValues.getAsString("uuid"));
                        photoIdInBill = db.insert("photo", null, photoValues);
                    } else {
                        db.update("photo", photoValues, "_id" + "=?", new String[]{String.valueOf(photoIdInBill)});
                    }

                    values.put("photo_id", photoIdInBill);
                }
                // Refreshes category_uid from category_id, so a category change carries the
                // category's uuid along.
                putCategoryUid(db, values);

                if (!isSyncAdapter) {
                    values.put("dirty", 1);
                }
                if (!isValidBill(values)) {
                    return 0;
                }

                // A bill with the same uuid but another id must not be overwritten
                try (Cursor bill = db.query("bill", new String[]{ "_id" }, "uuid" + "=?", new String[]{ values.getAsString("uuid") }, null, null, null)){
                    // Example: updating bill/5 with a uuid already held by _id 7 returns 0 and
                    // leaves both rows untouched. A match on _id 5 itself lets the update proceed.
                    if(bill.getCount() > 0) {
                        bill.moveToFirst();
                        String currentId = bill.getString(0);
                        if(!TextUtils.equals(currentId, _id)){
                            return 0;
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                // Unlike BILL_ID inserts, the date is not cut to midnight here, so an updated bill
                // keeps the exact time supplied.
                updatedCount = db.update("bill", values, "_id"+"=?", new String[]{_id});
                notifyChange2(WalletContract.BillContract.CONTENT_URI, isSyncAdapter);
                notifyChange2(WalletContract.BillContract.TOTAL_LIST_URI, isSyncAdapter);
            }
            break;
            case BILL_SYNC:
                // Sync path: a raw update with no dirty marking, validation or notification.
                updatedCount = db.update("bill", values, selection, selectionArgs);
                break;
            case PHOTO:
                // As with inserts, a caller-supplied dirty value is kept for photos and categories
                // on the multi-row paths.
                if (!isSyncAdapter && !values.containsKey("dirty")) {
                    values.put("dirty", 1);
                }
                updatedCount = db.update("photo", values, selection, selectionArgs);
                notifyChange2(WalletContract.PhotoContract.CONTENT_URI, isSyncAdapter);
                break;
            case PHOTO_ID:
                if (!isSyncAdapter) {
                    values.put("dirty", 1);
                }
                updatedCount = db.update("photo", values, "_id"+"=?", new String[]{uri.getLastPathSegment()});
                notifyChange2(WalletContract.PhotoContract.CONTENT_URI, isSyncAdapter);
                break;
            case CATEGORY:
                if (!isSyncAdapter && !values.containsKey("dirty")) {
                    values.put("dirty", 1);
                }
                updatedCount = db.update("category", values, selection, selectionArgs);
                notifyChange2(WalletContract.CategoryContract.CONTENT_URI, isSyncAdapter);
                break;
            case CATEGORY_ID:
                if (!isSyncAdapter) {
                    values.put("dirty", 1);
                }
                updatedCount = db.update("category", values, "_id"+"=?", new String[]{uri.getLastPathSegment()});
                notifyChange2(WalletContract.CategoryContract.CONTENT_URI, isSyncAdapter);
                break;
            case SYNC_STATE:
                updatedCount = dbHelper.getSyncStateHelper().update(db, values, selection, selectionArgs);
                break;
            case SYNC_STATE_ID:
                String selectionWithId = ("_id" + "=" + ContentUris.parseId(uri) + " " + (selection == null ? "" : " AND (" + selection + ")"));
                updatedCount = dbHelper.getSyncStateHelper().update(db, values, selectionWithId, selectionArgs);
                break;
            case PLUGIN_ID:
                updatedCount = db.update("plugin_list", values, "plugin_id" + "=?", new String[]{uri.getLastPathSegment()});
                notifyChange2(WalletContract.PluginContract.CONTENT_URI, isSyncAdapter);
                break;
            case CARD:
                updatedCount = db.update("card", values, selection, selectionArgs);
                notifyChange2(WalletContract.CardContract.CONTENT_URI, isSyncAdapter);
                break;
            case CARD_ID:
                // The "_id=?" clause comes first, so the URI id is prepended to the caller's
                // arguments. Example: card/3 with selection "aid=?" and args ["x"] runs "_id=? AND
                // (aid=?)" with ["3","x"].
                updatedCount = db.update("card", values, "_id" + "=?" + (selection == null ? "" : " AND (" + selection + ")"),
                        prependSelectionArg(selectionArgs, uri.getLastPathSegment()));
                notifyChange2(WalletContract.CardContract.CONTENT_URI, isSyncAdapter);
                break;
            case BANNER:
                updatedCount = db.update("banner", values, selection, selectionArgs);
                break;
            case BANNER_ID:
                updatedCount = db.update("banner", values, "_id" + "=?" + (selection == null ? "" : " AND (" + selection + ")"),
                        prependSelectionArg(selectionArgs, uri.getLastPathSegment()));
                break;
            default:
                throw new IllegalArgumentException("The uri is not match! uri:" + uri);
        }

        return updatedCount;
    }

    /** The category syncs by its uuid: category_uid follows category_id. */
    private void putCategoryUid(SQLiteDatabase db, ContentValues values) {
        // If category_id is absent, String.valueOf turns the null Long into the text "null". That
        // matches no _id, so values are left unchanged. Query errors are not caught here.
        try (Cursor cursor = db.query("category", new String[]{"uuid"}, "_id=?", new String[]{String.valueOf(values.getAsLong("category_id"))}, null, null, null)) {
            if (cursor.moveToNext()) {
                values.put("category_uid", cursor.getString(0));
            }
        }
    }

    /**
     * Returns the _id of the source row with this exact name, or -1 when there is none or the
     * query throws.
     */
    private long querySourceId(String source) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("source");
        builder.setProjectionMap(ColumnMap.builder()
                .column("_id")
                .build());

        // With a null projection the builder selects every column of the projection map, which
        // here is only _id. That is why column 0 is the id.
        try (Cursor cursor = builder.query(db, null, "source_name" + "=?", new String[]{source}, null, null, null)) {
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Inserts a new source row and returns its id, or -1 if the insert fails. The uuid is derived
     * only from Build.PRODUCT, so every source created on one product gets the same uuid.
     */
    private long insertSource(String source) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("source");

        ContentValues values = new ContentValues();
        values.put("source_name", source);
        values.put("uuid", java.util.UUID.nameUUIDFromBytes(Build.PRODUCT.getBytes()).toString());
        return db.insert("source", null, values);
    }

    /**
     * Returns a new array with value first and the caller's arguments after it. Example:
     * (["a","b"], "7") gives ["7","a","b"]; a null array gives ["7"]. The input array is never
     * modified.
     */
    private String[] prependSelectionArg(String[] selectionArgs, String value) {
        String[] strings;
        if (selectionArgs == null) {
            strings = new String[1];
            strings[0] = value;
        } else {
            int length = selectionArgs.length;
            strings = new String[length + 1];
            strings[0] = value;
            System.arraycopy(selectionArgs, 0, strings, 1, length);
        }
        return strings;
    }

    /** Just like notifyChange, but syncToNetwork */
    protected void notifyChange2(Uri uri, boolean syncToNetwork) {
        // Observers passed as null means no observer is skipped. The flag goes to
        // ContentResolver.notifyChange as its syncToNetwork argument.
        getContext().getContentResolver().notifyChange(uri, null, syncToNetwork);
    }

    /**
     * Extracts a boolean query parameter from {@code uri}, returning {@code defaultValue} if
     * the parameter isn't found. Only "0" and "false" are interpreted as false.
     */
    static boolean getBooleanQueryParam(Uri uri, String parameter, boolean defaultValue) {
        // Examples: "caller_is_syncadapter=false" or "=FALSE" gives false.
        // "caller_is_syncadapter=1", a bare "caller_is_syncadapter" and "caller_is_syncadapter=00"
        // all give true. The last does so because the character after "=0" is neither the end nor
        // '&'.
        String flag = uri.getEncodedQuery();

        if (flag != null) {
            // A plain substring search, so the name is also found inside a longer parameter name.
            // Only the first occurrence is checked.
            int index = flag.indexOf(parameter);

            if (index != -1) {
                int valueIndex = index + parameter.length();
                return !(matchesParamAt(flag, valueIndex, "=0", false)
                        || matchesParamAt(flag, valueIndex, "=false", true));
            }
        }

        return defaultValue;
    }

    private static boolean matchesParamAt(String query, int index, String parameter,
                                          boolean ignoreCase) {
        // True only if the text at index equals parameter and is followed by the end of the query
        // or by '&'. When the region runs past the end, regionMatches returns false first, so
        // charAt is never reached out of range.
        return query.regionMatches(ignoreCase, index, parameter, 0, parameter.length())
                && (query.length() == (index + parameter.length())
                || query.charAt(index + parameter.length()) == '&');
    }

    /**
     * Accepts a bill only if amount, date and type are non-empty, the amount matches the pattern
     * below, type is 1 or 2, and date lies strictly between the two bounds. A non-numeric type or
     * date throws NumberFormatException rather than returning false.
     */
    private boolean isValidBill(ContentValues values) {
        boolean result = true;
        String amount = values.getAsString("amount");
        String date = values.getAsString("date");
        String type = values.getAsString("type");

        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(date) || TextUtils.isEmpty(type)) {
            return false;
        }
        // matches() needs the whole string to fit one branch. Accepted examples: "350", "12.5",
        // "12.", "0.05". Rejected examples: "0", "0.00", "012", "-5" and the nine-digit
        // "123456789", since the integer part is limited to one to eight digits with no leading
        // zero.
        Pattern pattern = Pattern.compile("^[1-9]\\d{0,7}\\.\\d*|0\\.\\d*[1-9]\\d*$|[1-9]\\d{0,7}");
        Matcher matcher = pattern.matcher(amount);
        if (!matcher.matches()) {
            return false;
        }

        // Only types 1 and 2 pass. Any other integer makes the bill invalid.
        int typei = Integer.parseInt(type);
        if (typei == 2 || typei == 1) {
            long dates = Long.parseLong(date);
            // Both bounds are exclusive: a date equal to either constant is rejected.
            if (dates <= -28800001L || dates >= 2524579200000L) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Cuts the date to midnight in the device's default time zone. For example, 14:35:20.500 on a
     * given day becomes 00:00:00.000 of the same day. Called only after isValidBill, which has
     * already parsed date as a long.
     */
    private void truncateDateToDay(ContentValues values) {
        long timestamp = values.getAsLong("date");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        values.put("date", calendar.getTimeInMillis());
    }
}
