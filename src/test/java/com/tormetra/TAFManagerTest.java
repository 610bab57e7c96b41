package com.tormetra;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.tormetra.statistics.StatisticsClient;
import com.tormetra.statistics.StatisticsProvider;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;
import stubs.server.MarketRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TAFManager.init logs in through TAFProvider, gets a GUID and addresses; statistics are recorded and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class TAFManagerTest {

    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // the login and upload threads wait on the (simulated) clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    private static int count(SQLiteDatabase db, String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (RuntimeException tableNotYetMade) {
            return -1;
        }
    }

    @Test
    public void initGetsGuidAndAddressesThenStatisticsAreUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        assertEquals("", TAFManager.getGuid(app));

        TAFManager.init(app);
        assertTrue("login gives a GUID", waitFor(() -> TAFManager.getGuid(app).length() == 32));
        assertTrue(TAFManager.getXua(app).length() > 0);
        assertEquals(MarketRoutes.TAF_URL, TAFManager.getAddress(app, 1, "appstat"));

        // every 50th recorded event makes the provider upload at once
        int before = MarketRoutes.STAT_EVENTS.get();
        StatisticsClient client = new StatisticsClient(app, "market");
        for (int i = 0; i < 50; i++) {
            client.record("open_stock", "600000");
        }
        assertTrue("statistics uploaded", waitFor(() -> MarketRoutes.STAT_EVENTS.get() - before >= 50));
    }

    @Test
    public void eventsOfAnEarlierXuaKeepTheirXua() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        // a process start: the providers and the XUA hash are set up anew
        Field initialized = TAFProvider.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        Field uidHash = StatisticsProvider.class.getDeclaredField("uidHash");
        uidHash.setAccessible(true);
        // two events stored by an earlier process under another XUA
        uidHash.set(null, 12345);
        StatisticsClient client = new StatisticsClient(app, "market");
        client.record("open_stock", "600000");
        client.record("open_stock", "600000");
        SQLiteDatabase db = app.openOrCreateDatabase("taf_statistics.db", 0, null);
        assertTrue(waitFor(() -> count(db, "SELECT count(*) FROM statistics WHERE xua = ?", "12345") == 2));

        // this process's first event stores its own XUA
        uidHash.set(null, 0);
        client.record("open_stock", "600000");
        assertTrue(waitFor(() -> count(db, "SELECT count(*) FROM xua") == 1));
        assertEquals(2, count(db, "SELECT count(*) FROM statistics WHERE xua = ?", "12345"));
        db.close();
    }

    @Test(expected = IllegalArgumentException.class)
    public void statisticsClientRefusesAnEmptyBusinessId() {
        new StatisticsClient(RuntimeEnvironment.getApplication(), "");
    }

    @Test(expected = IllegalStateException.class)
    public void anExportedProviderIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = app.getPackageManager().getProviderInfo(new ComponentName(app, TAFProvider.class), 0);
        info.exported = true;
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        // the base URI is kept for the life of the process: forget one an earlier test found
        Field baseUri = TAFProviderClient.class.getDeclaredField("baseUri");
        baseUri.setAccessible(true);
        baseUri.set(null, null);

        TAFProviderClient.callRemote(app, "login", "login", null, null);
    }
}
