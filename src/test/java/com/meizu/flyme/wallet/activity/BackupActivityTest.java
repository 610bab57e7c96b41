package com.meizu.flyme.wallet.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.database.WalletContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import flyme.support.v7.widget.MzRecyclerView;

import static com.meizu.flyme.wallet.book.BookTestSupport.app;
import static com.meizu.flyme.wallet.book.BookTestSupport.bill;
import static com.meizu.flyme.wallet.book.BookTestSupport.provider;
import static com.meizu.flyme.wallet.book.BookTestSupport.runStartedServices;
import static com.meizu.flyme.wallet.book.BookTestSupport.settle;
import static com.meizu.flyme.wallet.book.BookTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bills are backed up, changed, and restored from the backup screen through BackupService.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    @Before
    public void setUp() {
        provider();
        BackupActivity.backupState = BackupActivity.State.IDLE;
    }

    private static int visibleBills() {
        try (Cursor c = app().getContentResolver().query(WalletContract.BillContract.CONTENT_URI,
                new String[]{"_id"}, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void withoutBillsThereIsNothingToBackUp() throws Exception {
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        settle();
        assertFalse(activity.findViewById(R.id.create_backup).isEnabled());
    }

    @Test
    public void backUpChangeAndRestoreBringsTheBillsBack() throws Exception {
        Uri kept = bill("20", 1, System.currentTimeMillis(), "books");
        final BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.create_backup).isEnabled());

        activity.findViewById(R.id.create_backup).performClick();
        assertEquals(1, runStartedServices());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(BackupActivity.State.IDLE, BackupActivity.backupState);

        bill("5", 1, System.currentTimeMillis(), "later");
        app().getContentResolver().delete(kept, null, null);
        assertEquals(1, visibleBills());

        final MzRecyclerView records = (MzRecyclerView) activity.findViewById(R.id.recyclerView);
        waitFor(() -> records.getChildCount() == 1);
        records.getChildAt(0).findViewById(R.id.recovery_btn).performClick();
        assertEquals(1, runStartedServices());
        settle();
        assertEquals(2, visibleBills());
    }
}
