package com.velrodor.market.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.third.activity.UPStockMainActivity;
import com.velrodor.sdk.user.UserSdk;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.upstocksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.host.Host;

import static com.velrodor.market.activity.MarketRiseFallActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The detail screen's add button puts stocks in the watchlist; the edit screen reorders and deletes them;
 * the watchlist tab lays out a row for each stock with the price that the quote server sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketOptionalEditActivityTest {

    private void addFromDetail(String setcode, String code) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/stock?setcode=" + setcode + "&code=" + code));
        final MarketStockActivity detail = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.add_optional).getVisibility());
        detail.findViewById(R.id.add_optional).performClick();
        assertTrue(waitFor(() -> UserSdk.hasOptional(app, Integer.parseInt(setcode), code)));
        assertTrue(waitFor(() -> detail.findViewById(R.id.remove_optional).getVisibility() == View.VISIBLE));
    }

    @Test
    public void addedStocksAreReorderedAndDeletedInTheEditScreen() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        addFromDetail("1", "600519");
        addFromDetail("0", "000002");
        final List<OptionalItem> before = UserSdk.getOptionals(app);
        assertEquals(2, before.size());

        MarketOptionalEditActivity edit = Robolectric.buildActivity(MarketOptionalEditActivity.class).setup().get();
        assertEquals(2, edit.adapter.getItemCount());
        // a drag of the first row below the second; leaving the screen saves the order
        edit.adapter.onItemMove(0, 1);
        edit.finish();
        assertTrue(waitFor(() -> UserSdk.getOptionals(app).get(0).code.equals(before.get(1).code)));

        edit = Robolectric.buildActivity(MarketOptionalEditActivity.class).setup().get();
        // nothing selected: a hint, no dialog
        edit.findViewById(R.id.delete_text).performClick();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        edit.findViewById(R.id.select_all_text).performClick();
        edit.findViewById(R.id.delete_text).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(waitFor(() -> UserSdk.getOptionals(app) == null || UserSdk.getOptionals(app).isEmpty()));
        assertEquals(0, edit.adapter.getItemCount());
    }

    @Test
    public void watchlistTabShowsTheServersPrices() throws Exception {
        Host.up(RuntimeEnvironment.getApplication());
        addFromDetail("1", "600519");
        addFromDetail("0", "000002");
        Intent intent = VelroDorLauncher.createIntent(RuntimeEnvironment.getApplication())
                .setData(Uri.parse("velrodor://market/tab?type=optional"));
        final UPStockMainActivity home = Robolectric.buildActivity(UPStockMainActivity.class, intent).setup().visible().get();
        assertTrue(waitFor(() -> home.findViewById(R.id.pull_to_refresh_view) != null));
        final RecyclerView list = ((UPPullToRefreshRecyclerView) home.findViewById(R.id.pull_to_refresh_view)).getRefreshableView();
        // stocks.csv: 600519 Kweichow Moutai closes at 1702.50, 000002 Vanke A at 8.50; both rows are laid out in a
        // list of a screen's height
        final Map<String, String> prices = new HashMap<>();
        assertTrue(waitFor(() -> {
            prices.clear();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.findViewById(R.id.stock_price) != null && row.getTop() < list.getHeight()) {
                    prices.put(((TextView) row.findViewById(R.id.stock_code)).getText().toString(),
                            ((TextView) row.findViewById(R.id.stock_price)).getText().toString());
                }
            }
            return "1702.50".equals(prices.get("600519")) && "8.50".equals(prices.get("000002"));
        }));
        View moutai = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = (TextView) list.getChildAt(i).findViewById(R.id.stock_code);
            if (code != null && "600519".equals(code.getText().toString())) {
                moutai = list.getChildAt(i);
            }
        }
        assertEquals("Kweichow Moutai", ((TextView) moutai.findViewById(R.id.stock_name)).getText().toString());
        // a tap on the row opens the detail screen on that stock (the quote carries the code in name)
        moutai.performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("600519", next.<StockQuote>getParcelableArrayListExtra("data").get(next.getIntExtra("default", -1)).name);
    }
}
