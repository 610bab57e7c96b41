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
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshListView;
import com.velrodor.market.l2.L2DateUtils;
import com.velrodor.market.l2.list.StrategyFragment;
import com.velrodor.market.l2.model.TradeStat;
import com.velrodor.market.view.MarketFixedColumnView;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.third.activity.UPStockMainActivity;
import com.velrodor.upstocksdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import stubs.host.Host;
import stubs.host.SyncHost;

import static com.velrodor.market.activity.MarketRiseFallActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Level-2 hub opens from its route; without a signed-in user with L2 rights it offers the purchase instead;
 * an account with L2 rights, signed in as opening the stocks does, sees its days left and opens the L2 screens, which
 * show the quote feed's pools and the L2 host's lists.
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

    /** The L2 hub, opened once the account with L2 rights has signed in. */
    private MarketL2MainActivity signedInHub() throws Exception {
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
        return Robolectric.buildActivity(MarketL2MainActivity.class, intent).setup().get();
    }

    @Test
    public void accountWithRightsOpensTheTractorScreen() throws Exception {
        MarketL2MainActivity hub = signedInHub();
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
        MarketFixedColumnView<?> table = ((ViewGroup) tractor.findViewById(R.id.content_main)).findViewById(R.id.list_view);
        // the quote feed's tractor pool: every share, the largest rise first
        final ListView rows = table.getRefreshView().getRefreshableView();
        assertTrue("rows loaded", waitFor(() -> rows.getCount() == 6 && rows.getChildCount() > 0));
        View first = rows.getChildAt(0);
        assertEquals("Wuliangye", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("000858", ((TextView) first.findViewById(R.id.code)).getText().toString());
        String change = hub.getResources().getStringArray(R.array.market_l2_tractor_list_titles)[2];
        assertEquals("+2.74%", ((TextView) first.findViewWithTag(change)).getText().toString());
    }

    @Test
    public void accountWithRightsSeesTheStrategyLists() throws Exception {
        MarketL2MainActivity hub = signedInHub();
        ExpandableListView list = (ExpandableListView) hub.findViewById(R.id.market_l2_main_list_view);
        // the first strategy (group 1, row 0, after group 0 with its six rows and the group's header)
        list.performItemClick(null, 8, 6);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(MarketL2StrategyActivity.class.getName(), next.getComponent().getClassName());
        final MarketL2StrategyActivity strategy = Robolectric.buildActivity(MarketL2StrategyActivity.class, next).setup().get();
        // the second tab, once swiped to, lists the day's rising shares from the L2 host
        strategy.mViewPager.setCurrentItem(1);
        final StrategyFragment page = (StrategyFragment) strategy.mPagerAdapter.getFragment(1);
        assertTrue("rows loaded", waitFor(() -> page.getView() != null && rows(page).getChildCount() == 3));
        View first = rows(page).getChildAt(0);
        assertEquals("Wuliangye", ((TextView) first.findViewById(R.id.market_l2_strategy_item_name)).getText().toString());
        assertEquals("+3.11%", ((TextView) first.findViewById(R.id.market_l2_strategy_item_max_change)).getText().toString());
        // the trading day from the quote feed
        assertEquals(L2DateUtils.formatDate(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())),
                ((TextView) first.findViewById(R.id.market_l2_strategy_item_date)).getText().toString());
    }

    @Test
    public void tradeStatsWithARowWithoutTimeKeepEveryRow() {
        // the second row has no time ("f3"); the list still parses, that row with an empty time
        Map<String, TradeStat> stats = TradeStat.parseList(
                "[{\"gpcode\":\"SH600519\",\"f1\":2,\"f3\":\"930\"},{\"gpcode\":\"SZ000858\",\"f1\":1}]");
        assertEquals(2, stats.size());
        assertEquals("09:30", stats.get("600519").time);
        assertEquals("", stats.get("000858").time);
    }

    private static ListView rows(StrategyFragment page) {
        return ((UPPullToRefreshListView) page.getView().findViewById(R.id.recycler_view)).getRefreshableView();
    }
}
