package com.velrodor.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.sdk.news.model.NewsInfo;
import com.velrodor.third.activity.UPStockMainActivity;
import com.velrodor.upstocksdk.R;

import android.support.v4.app.Fragment;

import com.velrodor.sdk.news.NewsBroker;
import com.velrodor.sdk.news.model.NewsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.host.Host;
import stubs.server.LocalServer;
import stubs.server.MarketRoutes;

/**
 * The news tab of the stock home loads the server's list and pages on; while the server fails it shows the
 * kept list, opens an item through the router and greys it once read; a stock's notice list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // the news requests run on the broker's pool and post back to the main looper
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    static NewsListFragment newsFragment(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof NewsListFragment && f.isAdded()) {
                return (NewsListFragment) f;
            }
            NewsListFragment inner = f.isAdded() ? newsFragment(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void newsTabLoadsTheServersListAndPagesOn() throws Exception {
        Host.up(RuntimeEnvironment.getApplication());
        Intent intent = VelroDorLauncher.createIntent(RuntimeEnvironment.getApplication())
                .setData(Uri.parse("velrodor://market/tab?type=news"));
        UPStockMainActivity activity = Robolectric.buildActivity(UPStockMainActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        NewsListFragment fragment = newsFragment(activity.getSupportFragmentManager().getFragments());
        assertNotNull(fragment);

        // the first page: the 20 newest items of the news column
        assertTrue("news list loaded", waitFor(() -> fragment.adapter.getNewsItems() != null
                && fragment.adapter.getNewsItems().size() == 20));
        assertEquals("Market item 1", fragment.adapter.getNewsItems().get(0).title);
        RecyclerView list = (RecyclerView) fragment.refreshView.getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.intro);
        assertEquals("Market item 1", title.getText().toString());
        // its time (seconds) shows its own day, 2025-12-15
        TextView time = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time);
        assertTrue(time.getText().toString(), time.getText().toString().contains("12-15"));

        // pulling up asks for the items older than the last one shown
        fragment.onPullUpToRefresh(null);
        assertTrue("next page appended", waitFor(() -> fragment.adapter.getNewsItems().size() == 23));
        assertEquals("Market item 23", fragment.adapter.getNewsItems().get(22).title);
    }

    @Test
    public void aStocksNoticeListHoldsOnlyThatStocksNotices() throws Exception {
        Host.up(RuntimeEnvironment.getApplication());
        final NewsResponse[] got = new NewsResponse[1];
        NewsBroker.getInstance(RuntimeEnvironment.getApplication()).requestNewsList("", 22, "600000", r -> got[0] = r);
        assertTrue(waitFor(() -> got[0] != null));
        assertTrue(got[0].isSuccess());
        assertEquals(2, got[0].getNewsList().size());
        assertEquals("Pufa Bank annual report notice", got[0].getNewsList().get(0).title);
    }

    @Test
    public void newsTabShowsTheKeptListWhileTheServerFailsOpensAnItemAndGreysIt() {
        Host.up(RuntimeEnvironment.getApplication());
        LocalServer.route("taf.example/", ex -> LocalServer.reply(ex, 500, "text/plain", "down"));
        try {
            keptListShownOpenedAndGreyed();
        } finally {
            MarketRoutes.register();
        }
    }

    private void keptListShownOpenedAndGreyed() {
        List<NewsInfo> kept = new ArrayList<NewsInfo>();
        for (int i = 0; i < 3; i++) {
            NewsInfo info = new NewsInfo();
            info.id = "n" + i;
            info.title = "Item " + i;
            info.url = "https://news.example/a/" + i;
            kept.add(info);
        }
        UserDataManager.getInstance(RuntimeEnvironment.getApplication()).cacheNews(1, kept, false);

        Intent intent = VelroDorLauncher.createIntent(RuntimeEnvironment.getApplication())
                .setData(Uri.parse("velrodor://market/tab?type=news"));
        UPStockMainActivity activity = Robolectric.buildActivity(UPStockMainActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);

        RecyclerView list = null;
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v.getParent() instanceof RecyclerView) {
                list = (RecyclerView) v.getParent();
                break;
            }
        }
        assertNotNull("no news rows shown", list);
        TextView title = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.intro);
        assertEquals("Item 0", title.getText().toString());
        assertEquals(Color.parseColor("#000000"), title.getCurrentTextColor());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (opened != null && (opened.getData() == null || !"web".equals(opened.getData().getHost()))) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals("https://news.example/a/0", opened.getData().getQueryParameter("url"));
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        title = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.intro);
        assertEquals(Color.parseColor("#999999"), title.getCurrentTextColor());
    }
}
