package com.velrodor.sdk.user.internal;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.UserSdk;
import com.velrodor.sdk.user.db.UserDatabase;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.third.activity.UPStockMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.host.Host;

import static com.velrodor.market.activity.MarketRiseFallActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user's watchlist goes up to the pstockETag server and comes back from it into an emptied store. */
@RunWith(RobolectricTestRunner.class)
public class UPOptionalSyncServiceTest {

    /** Runs the sync services the program started (the host does not run started services itself). */
    private static int runStartedSyncs(Application app) {
        int started = 0;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (UPOptionalSyncService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(UPOptionalSyncService.class, intent).create().startCommand(0, ++started);
            }
        }
        return started;
    }

    private static boolean listed(List<OptionalItem> rows, String code) {
        return rows != null && rows.size() == 1 && code.equals(rows.get(0).code);
    }

    @Test
    public void signedInWatchlistIsUploadedAndFetchedBack() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        VelroDorLauncher.release();
        // signed out: a sync request only reloads the local list
        UserSdk.setAutoSync(app, false);
        assertEquals(0, runStartedSyncs(app));

        final boolean[] signedIn = new boolean[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                signedIn[0] = intent.getIntExtra("key_login_state", -1) == 0;
            }
        }, new IntentFilter("USER_LOGIN_STATE_CHANGE_ACTION"));
        // the stock home signs the wallet's account in through the local sign-in server; the sign-in starts a sync
        Robolectric.buildActivity(UPStockMainActivity.class, VelroDorLauncher.createIntent(app)
                .setData(Uri.parse("velrodor://market/tab?type=optional"))).setup();
        assertTrue("signed in", waitFor(() -> signedIn[0] && UserApi.getUserProfile(app) != null));
        final String uid = UserApi.getUserProfile(app).getAccountId();
        final UserDatabase db = UserDatabase.getInstance(app);
        assertTrue(runStartedSyncs(app) > 0);
        assertTrue("server version fetched", waitFor(() -> "0".equals(db.getVersion(uid))));

        // adding a stock saves it for the account and starts a sync that uploads it
        UserSdk.saveAccount(app, 1, "600519", "Kweichow Moutai");
        assertTrue(waitFor(() -> listed(db.getOptionalsByUid(uid), "600519")));
        assertEquals(1, runStartedSyncs(app));
        assertTrue("uploaded", waitFor(() -> db.getUnsyncedOptionals(uid).isEmpty() && "1".equals(db.getVersion(uid))));

        // an emptied local store gets the server's list back on the next sync
        db.deleteOptionalsByUid(uid);
        db.saveVersion(uid, "-1");
        UserSdk.logout(app);
        assertTrue(waitFor(() -> UserSdk.getOptionals(app) == null));
        UserSdk.setAutoSync(app, false);
        assertEquals(1, runStartedSyncs(app));
        assertTrue("fetched", waitFor(() -> listed(UserSdk.getOptionals(app), "600519")));
        assertEquals("1", db.getVersion(uid));
    }
}
