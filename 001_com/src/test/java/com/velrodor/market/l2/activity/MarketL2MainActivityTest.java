package com.velrodor.market.l2.activity;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.third.activity.UPStockMainActivity;
import com.velrodor.upstocksdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;
import stubs.host.SyncHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J32: the Level-2 hub opens from its route; without a signed-in user with L2 rights it offers the purchase instead;
 * an account with L2 rights, signed in as opening the stocks does, sees its days left and opens the L2 screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketL2MainActivityTest {

    @Before
    public void freshSdk() {
        VelroDorLauncher.release();
    }

    @Test
    public void hubWithoutRightsShowsTheListsAndTheBuyFooter() {
        Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/l2"));
        intent.setPackage(app.getPackageName());
        assertEquals(MarketL2MainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MarketL2MainActivity activity = Robolectric.buildActivity(MarketL2MainActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.market_l2_main_list_view);
        // the main-force group with its six screens and the strategy group with its four
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(6, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(4, list.getExpandableListAdapter().getChildrenCount(1));
        // no user with rights: the purchase footer is there
        assertNotNull(activity.findViewById(R.id.market_l2_main_buy_btn));
    }

    @Test
    public void accountWithRightsOpensTheTractorScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the account that the server's account data gives L2 rights signs in as opening the stocks does
        SyncHost.signIn(app, "10002", "tk-10002");
        final boolean[] signedIn = new boolean[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                signedIn[0] = true;
            }
        }, new IntentFilter("USER_LOGIN_STATE_CHANGE_ACTION"));
        Robolectric.buildActivity(UPStockMainActivity.class, VelroDorLauncher.createIntent(app)
                .setData(Uri.parse("velrodor://market/tab?type=optional"))).setup();
        for (int i = 0; i < 300 && !signedIn[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(signedIn[0]);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/l2"));
        intent.setPackage(app.getPackageName());
        MarketL2MainActivity hub = Robolectric.buildActivity(MarketL2MainActivity.class, intent).setup().get();
        // rights: the days left and no purchase footer
        TextView subtitle = (TextView) hub.findViewById(R.id.subtitle_view);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals(hub.getString(R.string.market_l2_main_subtitle, UserApi.getUserProfile(hub).getMaxUntil()), subtitle.getText().toString());
        ExpandableListView list = (ExpandableListView) hub.findViewById(R.id.market_l2_main_list_view);
        assertEquals(0, list.getFooterViewsCount());

        // "Tractor orders" (group 0, row 3, after the group's header) opens its screen with its table
        list.performItemClick(null, 4, 3);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(MarketL2TractorActivity.class.getName(), next.getComponent().getClassName());
        MarketL2TractorActivity tractor = Robolectric.buildActivity(MarketL2TractorActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hub.getString(R.string.market_l2_tractor_title), ((TextView) tractor.findViewById(R.id.title_view)).getText().toString());
        assertNotNull(((ViewGroup) tractor.findViewById(R.id.content_main)).findViewById(R.id.list_view));
    }
}
