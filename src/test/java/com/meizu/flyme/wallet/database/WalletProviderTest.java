package com.meizu.flyme.wallet.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the bill provider as other apps reach it through content://com.meizu.flyme.wallet/...
 */
@RunWith(RobolectricTestRunner.class)
public class WalletProviderTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(WalletProvider.class, "com.meizu.flyme.wallet");
        WalletDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).clearAllBillData();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    static long at(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 15, 30);
        return c.getTimeInMillis();
    }

    static Uri insertBill(ContentResolver resolver, String amount, int type, long date, String note) {
        ContentValues values = new ContentValues();
        values.put("amount", amount);
        values.put("type", type);
        values.put("date", date);
        values.put("description", note);
        values.put("source_name", "test");
        return resolver.insert(WalletContract.BillContract.CONTENT_URI, values);
    }

    @Test
    public void deleteMarksBillsDeletedUnlessTheSyncAdapterDeletes() {
        Uri first = insertBill(resolver, "12.50", 1, at(2016, 3, 2), "lunch");
        Uri second = insertBill(resolver, "8", 1, at(2016, 3, 3), "bus");

        assertEquals(1, resolver.delete(first, null, null));
        try (Cursor all = resolver.query(WalletContract.BillContract.CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            assertEquals(1, all.getCount());
        }
        // the row stays, marked deleted, and the day is cut to midnight on insert
        try (Cursor row = resolver.query(first, new String[]{"deleted", "date", "category"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(0));
            assertEquals(at(2016, 3, 2) - (15 * 60 + 30) * 60000L, row.getLong(1));
            // no category given: the provider files it under "other"
            assertEquals("other", row.getString(2));
        }

        Uri syncDelete = second.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build();
        assertEquals(1, resolver.delete(syncDelete, null, null));
        try (Cursor row = resolver.query(second, new String[]{"_id"}, null, null, null)) {
            assertEquals(0, row.getCount());
        }
    }

    @Test
    public void totalListSumsIncomeAndExpensePerMonth() {
        insertBill(resolver, "30", 1, at(2016, 3, 2), "food");
        insertBill(resolver, "20.5", 1, at(2016, 3, 20), "taxi");
        insertBill(resolver, "100", 2, at(2016, 3, 25), "salary");
        insertBill(resolver, "7", 1, at(2016, 4, 1), "tea");

        try (Cursor totals = resolver.query(WalletContract.BillContract.TOTAL_LIST_URI,
                new String[]{"date", "amount", "type"}, null, null, "date DESC")) {
            assertEquals(2, totals.getCount());
            totals.moveToFirst();
            Calendar month = Calendar.getInstance();
            month.setTimeInMillis(totals.getLong(0));
            assertEquals(Calendar.APRIL, month.get(Calendar.MONTH));
            assertEquals(0.0, totals.getDouble(1), 0.001);
            assertEquals(7.0, totals.getDouble(2), 0.001);
            totals.moveToNext();
            assertEquals(100.0, totals.getDouble(1), 0.001);
            assertEquals(50.5, totals.getDouble(2), 0.001);
        }
    }

    @Test
    public void theMonthTotalViewSumsOneMonthWithoutDeletedBills() throws Exception {
        insertBill(resolver, "30", 1, at(2016, 3, 10), "food");
        insertBill(resolver, "20.5", 1, at(2016, 3, 20), "taxi");
        insertBill(resolver, "7", 1, at(2016, 4, 10), "tea");
        resolver.delete(insertBill(resolver, "9", 1, at(2016, 3, 15), "gone"), null, null);

        String march = "SELECT month_total FROM bill_month_total_view WHERE type=? AND date BETWEEN ? AND ?";
        String[] args = {"1", String.valueOf(at(2016, 3, 1)), String.valueOf(at(2016, 3, 31))};
        SQLiteDatabase db = WalletDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor total = db.rawQuery(march, args)) {
            assertTrue(total.moveToFirst());
            assertEquals(50.5, total.getDouble(0), 0.001);
        }

        // an install still at version 12 has the old view until the upgrade rebuilds it
        Constructor<WalletDatabaseHelper> helper = WalletDatabaseHelper.class.getDeclaredConstructor(
                Context.class, String.class, SQLiteDatabase.CursorFactory.class, int.class);
        helper.setAccessible(true);
        SQLiteDatabase old = helper.newInstance(RuntimeEnvironment.getApplication(), "v12.db", null, 12).getWritableDatabase();
        old.execSQL("DROP VIEW bill_month_total_view");
        old.execSQL("CREATE VIEW bill_month_total_view AS SELECT type,SUM(amount) AS month_total,date FROM bill GROUP BY type");
        old.execSQL("INSERT INTO bill (amount, date, type, uuid) VALUES (?, ?, 1, ?)", new Object[]{"30", at(2016, 3, 10), "u1"});
        old.execSQL("INSERT INTO bill (amount, date, type, uuid) VALUES (?, ?, 1, ?)", new Object[]{"7", at(2016, 4, 10), "u2"});
        old.close();
        try (Cursor total = helper.newInstance(RuntimeEnvironment.getApplication(), "v12.db", null, 13)
                .getReadableDatabase().rawQuery(march, args)) {
            assertTrue(total.moveToFirst());
            assertEquals(30.0, total.getDouble(0), 0.001);
        }
    }

    @Test
    public void invalidBillsAreNotStoredAndUnknownPathsRefused() {
        // no amount, a zero amount and an unknown type are all refused
        assertEquals(0, ContentUris.parseId(insertBill(resolver, "", 1, at(2016, 3, 2), "x")));
        assertEquals(0, ContentUris.parseId(insertBill(resolver, "0", 1, at(2016, 3, 2), "y")));
        assertEquals(0, ContentUris.parseId(insertBill(resolver, "5", 3, at(2016, 3, 2), "z")));
        try (Cursor all = resolver.query(WalletContract.BillContract.CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            assertEquals(0, all.getCount());
        }
        // the sms rule table is matched now
        ContentValues rule = new ContentValues();
        rule.put("address", "95555");
        Uri ruleUri = resolver.insert(Uri.parse("content://com.meizu.flyme.wallet/regex"), rule);
        assertTrue(ContentUris.parseId(ruleUri) > 0);
        try {
            resolver.insert(Uri.parse("content://com.meizu.flyme.wallet/nothing"), rule);
            throw new AssertionError("unknown path accepted");
        } catch (IllegalArgumentException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    @Test
    public void defaultCategoriesComeFromTheAsset() {
        try (Cursor c = resolver.query(WalletContract.CategoryContract.CONTENT_URI,
                new String[]{"category", "type", "read_only"}, "category=?", new String[]{"salary"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(WalletContract.BillContract.Type.TYPE_INCOME, c.getInt(1));
            assertEquals(1, c.getInt(2));
        }
    }

    @Test
    public void billsStayReadableAfterTheUpgradeFromVersion11() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        java.io.File file = context.getDatabasePath("v11.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE bill (_id INTEGER PRIMARY KEY AUTOINCREMENT, description TEXT, amount TEXT, "
                + "photo_id INTEGER NOT NULL DEFAULT -1, date INTEGER, type INTEGER NOT NULL DEFAULT -1, category_id INTEGER, "
                + "source_id INTEGER, uuid TEXT UNIQUE NOT NULL, version INTEGER NOT NULL DEFAULT 0, "
                + "dirty INTEGER NOT NULL DEFAULT 0, deleted INTEGER NOT NULL DEFAULT 0)");
        old.execSQL("CREATE TABLE photo (_id INTEGER PRIMARY KEY AUTOINCREMENT, photo_path TEXT, "
                + "version INTEGER NOT NULL DEFAULT 0, dirty INTEGER NOT NULL DEFAULT 0, deleted INTEGER NOT NULL DEFAULT 0)");
        old.execSQL("CREATE TABLE category (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, label TEXT, "
                + "type INTEGER NOT NULL DEFAULT 1, read_only INTEGER NOT NULL DEFAULT 0, visibility INTEGER NOT NULL DEFAULT 0, "
                + "version INTEGER NOT NULL DEFAULT 0, dirty INTEGER NOT NULL DEFAULT 0)");
        old.execSQL("CREATE TABLE source (_id INTEGER PRIMARY KEY AUTOINCREMENT, source_name TEXT, uuid TEXT)");
        old.execSQL("INSERT INTO category (category, type, visibility) VALUES ('food', 1, 1)");
        old.execSQL("INSERT INTO source (source_name) VALUES ('sms')");
        old.execSQL("INSERT INTO photo (photo_path) VALUES ('/sdcard/lunch.jpg')");
        old.execSQL("INSERT INTO bill (description, amount, photo_id, date, type, category_id, source_id, uuid) "
                + "VALUES ('lunch', '12.50', 1, 1000, 1, 1, 1, 'u1')");
        old.setVersion(11);
        old.close();

        Constructor<WalletDatabaseHelper> helper = WalletDatabaseHelper.class.getDeclaredConstructor(
                Context.class, String.class, SQLiteDatabase.CursorFactory.class, int.class);
        helper.setAccessible(true);
        SQLiteDatabase db = helper.newInstance(context, "v11.db", null, 12).getWritableDatabase();
        try (Cursor row = db.rawQuery("SELECT description, amount, category, photo_path FROM bill_view", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("lunch", row.getString(0));
            assertEquals("12.50", row.getString(1));
            assertEquals("food", row.getString(2));
            assertEquals("/sdcard/lunch.jpg", row.getString(3));
        }
        try (Cursor state = db.rawQuery("SELECT data FROM _sync_state", null)) {
            assertEquals(0, state.getCount());
        }
    }
}
