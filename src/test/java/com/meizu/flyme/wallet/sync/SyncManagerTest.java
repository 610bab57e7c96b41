package com.meizu.flyme.wallet.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.EditBillActivity;
import com.meizu.flyme.wallet.activity.EditBillActivity_5;
import com.meizu.flyme.wallet.book.BookTestSupport;
import com.meizu.flyme.wallet.compat.CompatUtils;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.utils.ImageUtils;
import com.meizu.flyme.wallet.utils.PermissionUtils;
import com.meizu.syncsdk.SyncStateHolder;
import com.meizu.syncsdk.protocol.ServiceCommand;
import com.meizu.syncsdk.service.SchedulerService;
import com.meizu.syncsdk.service.SyncService;
import com.meizu.syncsdk.util.PreferenceStore;

import flyme.support.v7.widget.MzRecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.host.SyncHost;
import stubs.server.SyncRoutes;

/**
 * Bills reach the sync server and come back after the local data is gone; a change on the
 * server comes down; the charging job and the content observer start a sync, the observer's only on
 * Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        SyncRoutes.reset();
        SyncStateHolder.getInstance().unbind();
        // a fresh process: no content-observer sync is left pending from an earlier test
        Field pending = com.meizu.syncsdk.SyncManager.class.getDeclaredField("syncing");
        pending.setAccessible(true);
        pending.setBoolean(com.meizu.syncsdk.SyncManager.getInstance(), false);
        network(ConnectivityManager.TYPE_WIFI);
        // the user allowed the app's permissions: the next start brings sync up
        PermissionUtils.setAllPermissionAllowed(app);
        SyncManager.init(app);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** The system starts a new SyncService for each bind, as it does after the last unbind. */
    private void syncServiceOnBind() {
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SyncService.class),
                service.onBind(new Intent("com.meizu.syncsdk.SDK_SYNC_SERVICE")));
    }

    /** Runs the main looper until the sync thread has reported its end. */
    private boolean awaitSyncEnd(long since) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (SyncPrefs.getInstance().getLastSyncTime() > since
                    && SyncStateHolder.getInstance().getState() == ServiceCommand.UNBIND) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private void sync() throws InterruptedException {
        syncServiceOnBind();
        long since = SyncPrefs.getInstance().getLastSyncTime();
        SyncManager.startSync();
        assertTrue("sync did not end", awaitSyncEnd(since));
        assertEquals(1, SyncPrefs.getInstance().getLastSyncStatus());
    }

    private Uri addBill(String amount, long date, String note) {
        ContentValues values = new ContentValues();
        values.put("amount", amount);
        values.put("type", 1);
        values.put("date", date);
        values.put("description", note);
        values.put("source_name", "test");
        return resolver.insert(WalletContract.BillContract.CONTENT_URI, values);
    }

    /** note to amount of the bills the notebook shows. */
    private Map<String, String> localBills() {
        Map<String, String> bills = new HashMap<>();
        try (Cursor c = resolver.query(WalletContract.BillContract.CONTENT_URI,
                new String[]{"description", "amount"}, null, null, null)) {
            while (c.moveToNext()) {
                bills.put(c.getString(0), c.getString(1));
            }
        }
        return bills;
    }

    /** note to amount of the bills the server keeps for the account. */
    private Map<String, String> serverBills() throws Exception {
        Map<String, String> bills = new HashMap<>();
        for (String d : SyncRoutes.records(SyncHost.UID, "bill").values()) {
            JSONObject o = new JSONObject(d);
            bills.put(o.optString("description"), o.optString("amount"));
        }
        return bills;
    }

    @Test
    public void billsGoUpComeBackAndServerChangesComeDown() throws Exception {
        long day = 1458000000000L + (long) (Math.random() * 1000) * 86400000L;
        addBill("12.5", day, "lunch-j40");
        addBill("8", day + 86400000L, "bus-j40");
        sync();
        assertEquals("12.5", serverBills().get("lunch-j40"));
        assertEquals("8", serverBills().get("bus-j40"));

        // the phone's data is gone (a new phone, a cleared app): a slow sync brings the bills back
        resolver.delete(WalletContract.BillContract.SYNC_URI, "dirty != ?", new String[]{""});
        SyncManager.clearSyncData();
        assertEquals(null, localBills().get("lunch-j40"));
        sync();
        assertEquals("12.5", localBills().get("lunch-j40"));
        assertEquals("8", localBills().get("bus-j40"));

        // another device changes a bill on the server: the next (fast) sync brings it down
        for (Map.Entry<String, String> e : SyncRoutes.records(SyncHost.UID, "bill").entrySet()) {
            JSONObject d = new JSONObject(e.getValue());
            if ("bus-j40".equals(d.optString("description"))) {
                SyncRoutes.put(SyncHost.UID, "bill", e.getKey(), d.put("amount", "9.5").toString());
            }
        }
        sync();
        assertEquals("9.5", localBills().get("bus-j40"));
        assertEquals("12.5", localBills().get("lunch-j40"));
    }

    @Test
    public void aBillFromTheEditorArrivesOnAnotherDeviceWithItsCategoryAndPhoto() throws Exception {
        // the editor saves a bill with its (first) category and a picked photo
        EditBillActivity editor = Robolectric.buildActivity(EditBillActivity_5.class,
                CompatUtils.getEditBillIntent(app)).setup().get();
        BookTestSupport.waitFor(() -> editor.findViewById(R.id.dialpad).isEnabled());
        editor.findViewById(R.id.seven).performClick();
        ((EditText) editor.findViewById(R.id.categEditText)).setText("receipt-j40");
        saveWithPhoto(editor, "receipt-j40.png");
        sync();
        onAnotherDevice("receipt-j40", "daily_necessities");
    }

    @Test
    public void anEditAddingAPhotoAndAnotherCategoryArrivesOnAnotherDevice() throws Exception {
        // a synced bill (category "other", no photo) gets another category and a photo in the editor
        Uri saved = addBill("4", 1458000000000L + 5 * 86400000L, "parking-j40");
        sync();
        shadowOf(app).clearStartedServices();
        EditBillActivity editor = Robolectric.buildActivity(EditBillActivity_5.class,
                CompatUtils.getEditBillIntent(app).putExtra("bill_id", ContentUris.parseId(saved))).setup().get();
        BookTestSupport.waitFor(() -> editor.findViewById(R.id.dialpad).isEnabled());
        MzRecyclerView categories = editor.findViewById(R.id.recyclerView);
        categories.performItemClick(categories, 0, 0);
        saveWithPhoto(editor, "parking-j40.png");
        sync();
        onAnotherDevice("parking-j40", "daily_necessities");
    }

    /** The editor's photo button, the picker handing back a new gallery picture, and done. */
    private void saveWithPhoto(EditBillActivity editor, String name) throws Exception {
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        picture.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        Uri picked = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        editor.findViewById(R.id.picImgV).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        editor.findViewById(R.id.doneBtn).performClick();
        BookTestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        BookTestSupport.runStartedServices();
        BookTestSupport.settle();
    }

    /** A second device, with none of this data, syncs: the bill comes with its category and photo. */
    private void onAnotherDevice(String note, String category) throws Exception {
        File photo = new File(ImageUtils.appDir, bill(note)[1]);
        resolver.delete(WalletContract.BillContract.SYNC_URI, "dirty != ?", new String[]{""});
        resolver.delete(WalletContract.PhotoContract.CONTENT_URI, "dirty != ?", new String[]{""});
        assertTrue(photo.delete());
        SyncManager.clearSyncData();
        sync();
        assertEquals(category, bill(note)[0]);
        assertEquals(photo.getName(), bill(note)[1]);
        assertTrue(photo.exists());
        // and the syncs after it still succeed
        sync();
    }

    /** category and photo of the bill with this note, as the notebook reads them. */
    private String[] bill(String note) {
        try (Cursor c = resolver.query(WalletContract.BillContract.CONTENT_URI,
                new String[]{"category", "photo_path"}, "description=?", new String[]{note}, null)) {
            assertTrue(c.moveToFirst());
            return new String[]{c.getString(0), c.getString(1)};
        }
    }

    @Test
    public void aServerThatLostTheDataIsSentEverythingAgain() throws Exception {
        addBill("5", 1458000000000L + 3 * 86400000L, "refill-j40");
        sync();
        // the file sync's page size is kept apart from the model version
        assertEquals(6, PreferenceStore.getModelVersion(app));

        // the server lost the account's data: the fast sync asked for is answered slow, and the
        // client sends all its bills again
        SyncRoutes.reset();
        sync();
        assertEquals("5", serverBills().get("refill-j40"));
    }

    @Test
    public void theChargingJobSyncsWhenAutoSyncIsOn() throws Exception {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = scheduler.getPendingJob(1);
        assertTrue(job.isRequireCharging());
        assertEquals(SchedulerService.class.getName(), job.getService().getClassName());

        SyncPrefs.getInstance().setAutoSyncEnabled(true);
        SyncManager.setAutoSync(true);
        addBill("3", 1458000000000L, "charging-j40");
        syncServiceOnBind();
        long since = SyncPrefs.getInstance().getLastSyncTime();
        SchedulerService jobService = Robolectric.buildService(SchedulerService.class).create().get();
        jobService.onStartJob(null);
        assertTrue(awaitSyncEnd(since));
        assertEquals("3", serverBills().get("charging-j40"));
    }

    @Test
    public void aChangeStartsAnAutoSyncOnlyOnWifi() throws Exception {
        SyncPrefs.getInstance().setAutoSyncEnabled(true);
        // the settings switch turns auto sync on, which sets up the content observer
        SyncManager.setAutoSync(true);
        syncServiceOnBind();

        // on mobile data the auto sync is skipped
        network(ConnectivityManager.TYPE_MOBILE);
        long since = SyncPrefs.getInstance().getLastSyncTime();
        addCategory("coffee-j40");
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MINUTES);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(since, SyncPrefs.getInstance().getLastSyncTime());
        assertTrue(SyncRoutes.records(SyncHost.UID, "bill_category").isEmpty());

        // on Wi-Fi the next change syncs ten minutes later
        network(ConnectivityManager.TYPE_WIFI);
        addCategory("books-j40");
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MINUTES);
        assertTrue(awaitSyncEnd(since));
        assertEquals(2, SyncRoutes.records(SyncHost.UID, "bill_category").size());
        SyncManager.unregisterContentObserver();
    }

    private void addCategory(String name) {
        ContentValues values = new ContentValues();
        values.put("category", name);
        values.put("label", name);
        values.put("type", 1);
        values.put("version", 0);
        resolver.insert(WalletContract.CategoryContract.CONTENT_URI, values);
    }
}
