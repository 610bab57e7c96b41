package com.meizu.flyme.wallet.service;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import com.meizu.flyme.wallet.BillCallback;
import com.meizu.flyme.wallet.BillService;
import com.meizu.flyme.wallet.database.WalletContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.meizu.flyme.wallet.book.BookTestSupport.app;
import static com.meizu.flyme.wallet.book.BookTestSupport.provider;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Another app writes and reads bills through content://com.meizu.flyme.wallet/bill, and adds a bill
 * through the BillService binder that RemoteSaveService serves; both land in the bill table the notebook
 * reads.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSaveServiceTest {

    private final List<Intent> results = new ArrayList<>();

    @Before
    public void setUp() {
        provider();
    }

    private BillService bind() throws Exception {
        Intent bind = new Intent("com.meizu.flyme.wallet.IAddBillService").setPackage("com.meizu.flyme.wallet");
        assertEquals(RemoteSaveService.class.getName(),
                app().getPackageManager().resolveService(bind, 0).serviceInfo.name);
        IBinder binder = Robolectric.buildService(RemoteSaveService.class, bind).create().get().onBind(bind);
        BillService service = (BillService) binder.queryLocalInterface("com.meizu.flyme.wallet.IAddBillService");
        service.registerCallback(new BillCallback.BillCallbackStub() {
            @Override
            public void onBillAdded(Intent intent) {
                results.add(intent);
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        });
        return service;
    }

    @Test
    public void otherAppsInsertQueryAndAddThroughTheBinder() throws Exception {
        ContentValues values = new ContentValues();
        values.put("amount", "9.90");
        values.put("type", 1);
        values.put("date", System.currentTimeMillis());
        values.put("description", "coffee");
        values.put("source_name", "other.app");
        Uri inserted = app().getContentResolver().insert(WalletContract.BillContract.CONTENT_URI, values);
        assertTrue(Long.parseLong(inserted.getLastPathSegment()) > 0);

        BillService service = bind();
        service.addBill(new Intent().putExtra("amount", "18.5").putExtra("category", "meal"));
        assertEquals(1, results.size());
        Intent result = results.get(0);
        assertEquals(0, result.getIntExtra("result_code", -1));
        assertEquals("18.50", result.getStringExtra("result_amount"));

        try (Cursor c = app().getContentResolver().query(WalletContract.BillContract.CONTENT_URI,
                new String[]{"amount", "category", "source_name"}, null, null, "amount ASC")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("18.50", c.getString(0));
            // the spoken "meal" is filed under the wallet's food category
            assertEquals("food", c.getString(1));
            assertEquals("Voice", c.getString(2));
            c.moveToNext();
            assertEquals("other.app", c.getString(2));
        }
    }

    @Test
    public void aBillWithoutAmountIsAnsweredWithAnError() throws Exception {
        BillService service = bind();
        service.addBill(new Intent().putExtra("category", "meal"));
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getIntExtra("result_code", -1));
        assertTrue(results.get(0).getStringExtra("result_error_text").length() > 0);
        try (Cursor c = app().getContentResolver().query(WalletContract.BillContract.CONTENT_URI,
                new String[]{"_id"}, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void updatingABillsPhotoOrSameDateLeavesOtherBillsAndItsOrder() {
        ContentValues values = new ContentValues();
        values.put("amount", "5");
        values.put("type", 1);
        values.put("date", 1480800000000L);
        values.put("sort_order", 7L);
        values.put("source_name", "test");
        ContentValues withPhoto = new ContentValues(values);
        withPhoto.put("photo_path", "a.jpg");
        app().getContentResolver().insert(WalletContract.BillContract.CONTENT_URI, withPhoto);
        values.put("date", 1480900000000L);
        long plain = Long.parseLong(app().getContentResolver()
                .insert(WalletContract.BillContract.CONTENT_URI, values).getLastPathSegment());

        // the whole bill as the editor saves it, same day as stored, with a photo added
        ContentValues update = new ContentValues();
        update.put("amount", "6");
        update.put("type", 1);
        update.put("date", values.getAsLong("date"));
        update.put("photo_path", "b.jpg");
        BillRepository.updateBill(app().getContentResolver(), plain, update);
        try (Cursor c = app().getContentResolver().query(WalletContract.BillContract.SYNC_URI,
                new String[]{"sort_order"}, null, null, "_id ASC")) {
            c.moveToLast();
            assertEquals(7L, c.getLong(0));
        }
        try (Cursor c = app().getContentResolver().query(WalletContract.BillContract.CONTENT_URI,
                new String[]{"photo_path"}, null, null, "_id ASC")) {
            c.moveToFirst();
            assertEquals("a.jpg", c.getString(0));
            c.moveToNext();
            assertEquals("b.jpg", c.getString(0));
        }
    }

    @Test
    public void aBillWithACategoryIdIsSaved() {
        ContentValues values = new ContentValues();
        values.put("amount", "5");
        values.put("type", 1);
        values.put("date", System.currentTimeMillis());
        values.put("source_name", "Voice");
        values.put("category_id", 1L);
        assertNotNull(BillRepository.insertBill(app().getContentResolver(), values));
    }
}
