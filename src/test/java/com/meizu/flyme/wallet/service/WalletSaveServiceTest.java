package com.meizu.flyme.wallet.service;

import android.database.Cursor;

import com.meizu.flyme.wallet.database.WalletContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.meizu.flyme.wallet.book.BookTestSupport.app;
import static com.meizu.flyme.wallet.book.BookTestSupport.bill;
import static com.meizu.flyme.wallet.book.BookTestSupport.provider;
import static com.meizu.flyme.wallet.book.BookTestSupport.runStartedServices;
import static org.junit.Assert.assertEquals;

/**
 * Turning automatic bills off with "delete" removes the bills the SMS import added, and only those.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSaveServiceTest {

    @Before
    public void setUp() {
        provider();
    }

    @Test
    public void deletingAutoBillsKeepsTheOnesEnteredByHand() throws Exception {
        bill("12", 1, System.currentTimeMillis(), "typed");
        android.content.ContentValues sms = new android.content.ContentValues();
        sms.put("amount", "30");
        sms.put("type", 1);
        sms.put("date", System.currentTimeMillis());
        sms.put("source_name", WalletContract.BillContract.BILL_SOURCE_SMS);
        app().getContentResolver().insert(WalletContract.BillContract.CONTENT_URI, sms);

        app().startService(WalletSaveService.deleteAutoBillsIntent(app(), null, null));
        assertEquals(1, runStartedServices());

        try (Cursor c = app().getContentResolver().query(WalletContract.BillContract.CONTENT_URI,
                new String[]{"description"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("typed", c.getString(0));
        }
    }
}
