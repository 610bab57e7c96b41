package com.meizu.flyme.wallet.book;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.database.WalletDatabaseHelper;
import com.meizu.flyme.wallet.database.WalletProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test-side helpers for the bookkeeping tests: the provider as the manifest declares it, loaders that
 * finish on background threads, and the app's IntentServices run the way the system runs them.
 */
public final class BookTestSupport {

    private BookTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The provider as declared, starting from the default categories and no bills. */
    public static void provider() {
        Robolectric.setupContentProvider(WalletProvider.class, "com.meizu.flyme.wallet");
        WalletDatabaseHelper.getInstance(app()).clearAllBillData();
    }

    public static Uri bill(String amount, int type, long date, String note) {
        ContentValues values = new ContentValues();
        values.put("amount", amount);
        values.put("type", type);
        values.put("date", date);
        values.put("description", note);
        values.put("source_name", "test");
        return app().getContentResolver().insert(WalletContract.BillContract.CONTENT_URI, values);
    }

    /** Runs the main looper until the condition holds (loaders deliver from background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Hands each service start the app made to its IntentService, as the system would. */
    @SuppressWarnings("unchecked")
    public static int runStartedServices() throws Exception {
        int count = 0;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            Class<?> type = Class.forName(next.getComponent().getClassName());
            Robolectric.buildIntentService((Class<? extends android.app.IntentService>) type, next)
                    .create().handleIntent();
            count++;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return count;
    }

}
