package com.meizu.syncsdk.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.sync.LocalSyncTask;
import com.meizu.flyme.wallet.sync.SyncManager;
import com.meizu.flyme.wallet.utils.PermissionUtils;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncModelRegistry;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.protocol.ChangeType;
import com.meizu.syncsdk.util.Base642;
import com.meizu.syncsdk.util.CompressUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.SyncRoutes;

/**
 * The sync bookkeeping on the wallet's provider for a synced model (categories): changes are marked
 * N, U and D, a delete is soft until the sync confirms it; the sync's batches and its payload
 * encoding.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncContentProviderTest {

    private static final Uri CATEGORIES = WalletContract.CategoryContract.CONTENT_URI;
    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        PermissionUtils.setAllPermissionAllowed(app);
        SyncManager.init(app);
    }

    private void add(String name) {
        ContentValues values = new ContentValues();
        values.put("category", name);
        values.put("label", name);
        values.put("version", 0);
        resolver.insert(CATEGORIES, values);
    }

    /** uuid and status of the category, soft-deleted rows included; null when there is no row. */
    private String[] row(String name) {
        try (Cursor c = resolver.query(CATEGORIES, new String[]{"uuid", "dirty"}, "category=? and dirty like ?",
                new String[]{name, "%"}, null)) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1)} : null;
        }
    }

    private boolean visible(String name) {
        try (Cursor c = resolver.query(CATEGORIES, new String[]{"uuid"}, "category=?", new String[]{name}, null)) {
            return c.getCount() > 0;
        }
    }

    @Test
    public void changesAreMarkedAndDeletesStaySoftUntilSynced() {
        add("fuel-r");
        String[] added = row("fuel-r");
        assertFalse(added[0].isEmpty());
        assertEquals(ChangeType.NEW.getCode(), added[1]);

        ContentValues label = new ContentValues();
        label.put("label", "Fuel");
        assertEquals(1, resolver.update(CATEGORIES, label, "category=?", new String[]{"fuel-r"}));
        assertEquals(ChangeType.UPDATE.getCode(), row("fuel-r")[1]);

        assertEquals(1, resolver.delete(CATEGORIES, "category=?", new String[]{"fuel-r"}));
        assertFalse(visible("fuel-r"));
        assertEquals(ChangeType.DELETE.getCode(), row("fuel-r")[1]);
        // the sync's own delete (it names the status) removes the row
        resolver.delete(CATEGORIES, "uuid=? and dirty=?", new String[]{added[0], ChangeType.DELETE.getCode()});
        assertEquals(null, row("fuel-r"));

        // a status the sync writes stays as written
        add("gift-r");
        ContentValues synced = new ContentValues();
        synced.put("dirty", ChangeType.SYNC.getCode());
        synced.put("label", "Gift");
        resolver.update(CATEGORIES, synced, "category=?", new String[]{"gift-r"});
        assertEquals(ChangeType.SYNC.getCode(), row("gift-r")[1]);
    }

    @Test
    public void localChangesGoOutInPagesOfTheServersSize() throws Exception {
        add("a-r");
        add("b-r");
        add("c-r");
        SyncContext context = new SyncContext(app,
                SyncModelRegistry.getInstance().getModelMap(app).get("bill_category"), null);
        context.setSyncVersion(2);
        LocalSyncTask session = new LocalSyncTask(context);
        session.loadChanges();
        int total = session.getSize();
        assertTrue(total >= 3);
        int pages = 0;
        int seen = 0;
        while (session.hasMore()) {
            List<SyncItem> page = session.nextBatch();
            assertTrue(page.size() <= 2);
            seen += page.size();
            pages++;
        }
        assertEquals(total, seen);
        assertEquals((total + 1) / 2, pages);
    }

    @Test
    public void payloadsAreBase64AndLongOnesGzipped() throws Exception {
        JSONArray small = new JSONArray().put(new JSONObject().put("u", "1").put("s", "N"));
        String smallWire = Base642.encode(CompressUtils.compress(small.toString()));
        assertEquals(small.toString(), new String(android.util.Base64.decode(smallWire, 0), "UTF-8"));
        assertEquals(small.toString(), SyncRoutes.decode(smallWire).toString());

        JSONArray big = new JSONArray();
        for (int i = 0; i < 40; i++) {
            big.put(new JSONObject().put("u", "uuid-" + i).put("s", "U").put("d", "{\"amount\":\"" + i + "\"}"));
        }
        String bigWire = Base642.encode(CompressUtils.compress(big.toString()));
        assertTrue(new String(android.util.Base64.decode(bigWire, 0), "UTF-8").startsWith("!g"));
        assertTrue(bigWire.length() < big.toString().length());
        assertEquals(big.toString(), SyncRoutes.decode(bigWire).toString());
    }
}
