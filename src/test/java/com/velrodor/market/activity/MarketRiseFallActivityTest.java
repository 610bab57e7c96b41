package com.velrodor.market.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.widget.UPTabLayout;
import com.velrodor.market.adapter.MarketBlockListAdapter;
import com.velrodor.market.view.pager.TabFragmentAdapter;
import com.velrodor.third.activity.UPStockMainActivity;
import com.velrodor.upstocksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rise/fall list opens from its route and shows the feed's stocks, rising or falling first; "more" of the
 * hot industries opens the block screen on its industry tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketRiseFallActivityTest {

    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    private MarketRiseFallActivity open(String type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/risefall?type=" + type));
        intent.setPackage(app.getPackageName());
        // the route resolves to this screen through its intent filter
        assertEquals(MarketRiseFallActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        final MarketRiseFallActivity activity = Robolectric.buildActivity(MarketRiseFallActivity.class, intent).setup().get();
        assertTrue("list loaded", waitFor(() -> activity.stockList != null && !activity.stockList.isEmpty()));
        return activity;
    }

    @Test
    public void riseListShowsTheFeedsStocksInDescendingSortColumn() throws Exception {
        MarketRiseFallActivity activity = open("1");
        // the six stocks of the feed (blocks and indices are not in the list); in the quote layer name holds the code
        assertEquals(6, activity.stockList.size());
        assertTrue(activity.stockList.stream().anyMatch(q -> "600519".equals(q.name)));
        // the default sort column (2) in descending order for the rise list
        for (int i = 1; i < activity.stockList.size(); i++) {
            assertTrue(activity.stockList.get(i - 1).low >= activity.stockList.get(i).low);
        }
    }

    @Test
    public void anyOtherTypeOpensTheFallListInAscendingOrder() throws Exception {
        MarketRiseFallActivity activity = open("x");
        for (int i = 1; i < activity.stockList.size(); i++) {
            assertTrue(activity.stockList.get(i - 1).low <= activity.stockList.get(i).low);
        }
    }

    @Test
    public void moreOfHotIndustriesOpensTheBlockScreenOnTheIndustryTabWithIndustryBlocks() throws Exception {
        Intent link = VelroDorLauncher.createIntent(RuntimeEnvironment.getApplication())
                .setData(Uri.parse("velrodor://market/tab?type=market"));
        UPStockMainActivity home = Robolectric.buildActivity(UPStockMainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        home.findViewById(R.id.hot_industry_title).findViewById(R.id.more_icon).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(MarketBlockActivity.class.getName(), more.getComponent().getClassName());

        MarketBlockActivity blocks = Robolectric.buildActivity(MarketBlockActivity.class, more).setup().get();
        ViewPager pager = (ViewPager) blocks.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Industry", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        View page = ((TabFragmentAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem()).getView();
        final MarketBlockListAdapter adapter = (MarketBlockListAdapter) ((UPPullToRefreshRecyclerView)
                page.findViewById(R.id.block_list)).getRefreshableView().getAdapter();
        assertTrue("blocks loaded", waitFor(() -> adapter.getItemCount() > 0));
        // the industry blocks of the feed, not the concept or region ones (in the quote layer name holds the code)
        List<String> codes = adapter.getItems().stream().map(q -> q.name).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("880301", "880302"), codes);
    }

    @Test
    public void blockScreenTabIndicatorTakesTheColourOfAColourResource() {
        MarketBlockActivity blocks = Robolectric.buildActivity(MarketBlockActivity.class).setup().get();
        UPTabLayout tabs = (UPTabLayout) blocks.findViewById(R.id.tab_layout);
        tabs.setIndicatorColorResource(R.color.up_base_href_color);
        assertEquals(blocks.getResources().getColor(R.color.up_base_href_color), tabs.getIndicatorColor());
    }
}
