package com.velrodor.third.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.velrodor.third.view.ThirdStateViewPager;
import com.velrodor.upstocksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * The wallet's launcher opens the stock home with its four tabs; the link's ?type= picks the tab, an
 * unknown type stays on the watchlist; search opens the stock search and the sort broadcast shows the edit
 * button on the watchlist, which opens the watchlist editor; "Stocks" in the services grid opens it through the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class UPStockMainActivityTest {

    private UPStockMainActivity open(String type) {
        Intent intent = VelroDorLauncher.createIntent(RuntimeEnvironment.getApplication())
                .setData(Uri.parse("velrodor://market/tab?type=" + type));
        UPStockMainActivity activity = Robolectric.buildActivity(UPStockMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void typeOfTheLinkPicksTheTab() {
        UPStockMainActivity activity = open("news");
        ThirdStateViewPager pager = (ThirdStateViewPager) activity.findViewById(R.id.vp);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("News", pager.getAdapter().getPageTitle(2));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void unknownTypeStaysOnTheWatchlist() {
        ThirdStateViewPager pager = (ThirdStateViewPager) open("nothing").findViewById(R.id.vp);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void searchAndEditSortOpenTheirScreens() {
        UPStockMainActivity activity = open("optional");
        activity.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertNotNull(search);
        assertEquals("com.velrodor.market.activity.MarketSearchActivity", search.getComponent().getClassName());

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_OPTION_IS_SORTED").putExtra("status_key", 1));
        shadowOf(Looper.getMainLooper()).idle();
        TextView edit = (TextView) activity.findViewById(R.id.tv_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        assertEquals("com.velrodor.market.activity.MarketOptionalEditActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stocksInTheServicesGridOpenTheStockHomeThroughItsLauncher() throws Exception {
        VelroDorLauncher.release();
        // the permissions were allowed on an earlier start
        com.meizu.flyme.wallet.utils.PermissionUtils.setAllPermissionAllowed(RuntimeEnvironment.getApplication());
        android.app.Activity launcher = Robolectric.buildActivity(com.meizu.flyme.wallet.activity.LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        android.app.Activity tabs = Robolectric.buildActivity(com.meizu.flyme.wallet.activity.WalletTabActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        flyme.support.v7.widget.MzRecyclerView grid = null;
        com.meizu.flyme.wallet.adapter.PluginsAdapter adapter = null;
        for (int i = 0; i < 300 && (adapter == null || adapter.getPluginCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            grid = (flyme.support.v7.widget.MzRecyclerView) tabs.findViewById(com.meizu.flyme.wallet.R.id.recyclerView);
            adapter = grid == null ? null : (com.meizu.flyme.wallet.adapter.PluginsAdapter) grid.getAdapter();
        }
        int position = -1;
        for (int i = 1; i <= adapter.getPluginCount(); i++) {
            if ("Stocks".equals(adapter.getPlugin(i).getAppName())) {
                position = i;
            }
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        View stocks = grid.getChildAt(position);
        grid.performItemClick(stocks, position, grid.getChildItemId(stocks));
        Intent opened = shadowOf(tabs).getNextStartedActivity();
        assertEquals(UPStockMainActivity.class.getName(), opened.getComponent().getClassName());
        // the launcher started the SDK and set the wallet's sign-in handler on the way
        assertTrue(com.velrodor.third.manager.ThirdLoginManager.getInstance(tabs).isLoggedIn());
    }
}
