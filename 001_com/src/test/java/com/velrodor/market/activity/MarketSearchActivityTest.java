package com.velrodor.market.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.velrodor.market.adapter.MarketSearchResultAdapter;
import com.velrodor.sdk.market.dispatch.MarketRequestManager;
import com.velrodor.upstocksdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.host.Host;

import static com.velrodor.market.activity.MarketRiseFallActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J30: search finds stocks by code, name and pinyin in up_market.db (filled from the feed); no match shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class MarketSearchActivityTest {

    private MarketSearchActivity activity;

    @Before
    public void visitMarketThenOpenSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        // the market screens start the quote SDK, whose code table update fills up_market.db
        final MarketRiseFallActivity market = Robolectric.buildActivity(MarketRiseFallActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/risefall?type=1"))).setup().get();
        assertTrue(waitFor(() -> market.stockList != null));
        assertTrue("code table stored", waitFor(() -> MarketRequestManager.queryStocks(app, "0", false, null) != null));
        activity = Robolectric.buildActivity(MarketSearchActivity.class).setup().get();
    }

    private List<String> search(String text) throws InterruptedException {
        final MarketSearchResultAdapter adapter = (MarketSearchResultAdapter) ((HeaderViewListAdapter)
                ((ListView) activity.findViewById(R.id.result_list)).getAdapter()).getWrappedAdapter();
        final View noResult = activity.findViewById(R.id.result_none_view);
        final View empty = activity.findViewById(R.id.empty_view);
        ((EditText) activity.findViewById(R.id.search_input)).setText(text);
        // either results, or the no-result state of a non-empty query
        waitFor(() -> adapter.getCount() > 0 || (noResult.getVisibility() == View.VISIBLE && empty.getVisibility() == View.GONE));
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            codes.add(adapter.getResult(i).code);
        }
        return codes;
    }

    @Test
    public void findsByCodeNameAndPinyinAndShowsEmptyStateWithoutMatch() throws Exception {
        assertTrue(search("600").containsAll(java.util.Arrays.asList("600000", "600519")));
        assertEquals(java.util.Collections.singletonList("000002"), search("Vanke"));
        assertTrue(search("gzmt").contains("600519"));
        assertTrue(search("zzzz").isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_none_view).getVisibility());
    }
}
