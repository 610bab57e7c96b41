package com.velrodor.market.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.lang.reflect.Field;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.tormetra.TAFManager;
import com.velrodor.third.activity.UPStockMainActivity;
import com.velrodor.upstocksdk.R;

import com.velrodor.sdk.market.database.MarketDbManager;
import com.velrodor.sdk.market.dispatch.MarketCache;
import com.velrodor.sdk.market.dispatch.MarketRequestManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;
import stubs.server.MarketRoutes;

import static com.velrodor.market.activity.MarketRiseFallActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search finds stocks of the code table the feed filled in, and shows the no-result view for no match.
 * Its opening event reaches the statistics upload.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSearchActivityTest {

    /**
     * The market SDK and its database are process-wide singletons; tests share one process, so a manager
     * left by an earlier test holds that test's (deleted) files and never fills this test's table again.
     */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{MarketRequestManager.class, MarketDbManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        final Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        // the market SDK starts with the stock home and fills the code table from the feed
        MarketRequestManager.getRequestClient(app);
        assertTrue("code table filled", waitFor(() -> MarketCache.getCodeVersion(app) == 1));
    }

    private MarketSearchActivity typeInto(String query) {
        MarketSearchActivity activity = Robolectric.buildActivity(MarketSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_input)).setText(query);
        return activity;
    }

    @Test
    public void codeNameAndPinyinFindTheStock() throws Exception {
        for (String query : new String[]{"600519", "Kweichow", "gzmt"}) {
            MarketSearchActivity activity = typeInto(query);
            final ListView list = activity.findViewById(R.id.result_list);
            // the list holds the history footer besides the results
            assertTrue(query, waitFor(() -> list.getAdapter().getCount() > 1));
            Object first = list.getAdapter().getItem(0);
            // a search result carries the code table entry as it is: code in code, display name in name
            assertEquals(query, "600519", ((com.velrodor.sdk.market.StockQuote) first).code);
        }
    }

    @Test
    public void queryWithoutAMatchShowsTheNoResultView() throws Exception {
        MarketSearchActivity activity = typeInto("zzzz");
        final View none = activity.findViewById(R.id.result_none_view);
        final View empty = activity.findViewById(R.id.empty_view);
        // the empty view (no query, no history) gives way to the no-result view
        assertTrue(waitFor(() -> empty.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, none.getVisibility());
    }

    @Test
    public void openingEventsReachTheStatisticsUpload() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // the stock home starts the stock module on its first launch
        VelroDorLauncher.release();
        UPStockMainActivity home = Robolectric.buildActivity(UPStockMainActivity.class, VelroDorLauncher.createIntent(app)).setup().get();
        assertTrue("login gives a GUID", waitFor(() -> TAFManager.getGuid(app).length() == 32));
        // the statistics provider uploads at every 50th event: the search (event 1015) opened 50 times from the stock home
        for (int i = 0; i < 50; i++) {
            home.findViewById(R.id.iv_search).performClick();
            Intent search = shadowOf(home).getNextStartedActivity();
            assertEquals(MarketSearchActivity.class.getName(), search.getComponent().getClassName());
            Robolectric.buildActivity(MarketSearchActivity.class, search).setup().destroy();
        }
        assertTrue("event uploaded", waitFor(() -> MarketRoutes.STAT_KEYS.contains("1015")));
    }
}
