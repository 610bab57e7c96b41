package com.velrodor.market.stock;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrodor.market.activity.MarketThousandActivity;
import com.velrodor.market.stock.detail.HandicapFragment;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.model2.KlineData;
import com.velrodor.sdk.market.model2.QuoteSnapshot;

import com.velrodor.upstocksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import stubs.host.Host;

import static com.velrodor.market.activity.MarketRiseFallActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stock route opens the detail screen, whose header shows the quote from the feed and whose minute and day
 * charts get the stock's series; its order book opens with the stock's levels.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketStockActivityTest {

    private Intent route(String query) {
        Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/stock?" + query));
        intent.setPackage(app.getPackageName());
        return intent;
    }

    @Test
    public void routeShowsTheStocksQuoteInTheHeader() throws Exception {
        Intent intent = route("setcode=1&code=600519");
        assertEquals(MarketStockActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        final MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        final TextView price = activity.findViewById(R.id.stock_now_price);
        boolean loaded = waitFor(() -> "1702.50".equals(price.getText().toString()));
        assertTrue("quote loaded: " + price.getText(), loaded);
        assertEquals("Kweichow Moutai(600519)", ((TextView) activity.findViewById(R.id.stock_name)).getText().toString());
        assertEquals("+22.50", ((TextView) activity.findViewById(R.id.stock_change_value)).getText().toString());
        assertEquals("+1.34%", ((TextView) activity.findViewById(R.id.stock_change_ratio)).getText().toString());
    }

    @Test
    public void routeWithoutANumericSetcodeClosesTheScreen() {
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, route("setcode=x&code=600519")).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void routeWithoutACodeSurvivesAQuoteOfItsMarket() throws Exception {
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, route("setcode=1")).setup().get();
        StockQuote quote = new StockQuote();
        quote.market = 1;
        quote.name = "600519";
        // a live quote of the same market but another stock is not this screen's stock
        activity.updateStock(quote);
        assertEquals(null, ((StockQuote) get(activity, "currentStock")).name);
    }

    private MarketStockActivity openStock(String query) throws InterruptedException {
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, route(query)).setup().visible().get();
        final TextView price = activity.findViewById(R.id.stock_now_price);
        assertTrue("quote loaded", waitFor(() -> !price.getText().toString().isEmpty() && !"--".equals(price.getText().toString())));
        return activity;
    }

    /** A fragment of the named class in the screen's fragment tree (the chart pages sit in the stock page). */
    private static Fragment find(FragmentManager fm, String simpleName) {
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getClass().getSimpleName().equals(simpleName)) {
                return f;
            }
            Fragment inner = f == null || !f.isAdded() ? null : find(f.getChildFragmentManager(), simpleName);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** What a screen holds (read for the checks only). */
    private static Object get(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static List<?> field(Object owner, String name) throws Exception {
        return (List<?>) get(owner, name);
    }

    @Test
    public void minuteAndDayChartsGetTheStocksSeries() throws Exception {
        final MarketStockActivity activity = openStock("setcode=1&code=600519");
        assertTrue("minute chart shown", waitFor(() -> find(activity.getSupportFragmentManager(), "StockMinuteFragment") != null));
        final Fragment minute = find(activity.getSupportFragmentManager(), "StockMinuteFragment");
        assertTrue("minutes loaded", waitFor(() -> {
            try {
                return field(minute, "dataList") != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // one day of minutes, the last at the close of the feed
        KlineData day = (KlineData) field(minute, "dataList").get(0);
        assertEquals(240, day.items.length);
        assertEquals(1702.50, day.items[239].openPrice, 0.001);

        // the "Day" tab of the chart
        ((MarketFragmentTabHost) activity.findViewById(R.id.stock_trend_tab)).getTabView(2).performClick();
        assertTrue("day chart shown", waitFor(() -> find(activity.getSupportFragmentManager(), "StockKlineFragment") != null));
        final Fragment kline = find(activity.getSupportFragmentManager(), "StockKlineFragment");
        assertTrue("day bars loaded", waitFor(() -> {
            try {
                return field(kline, "klineList") != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        List<?> bars = field(kline, "klineList");
        assertEquals(180, bars.size());
        QuoteSnapshot today = (QuoteSnapshot) bars.get(179);
        assertEquals(1702.50, today.close, 0.001);
        assertEquals(1710.00, today.high, 0.001);
    }

    @Test
    public void orderBookOfTheStockShowsItsLevels() throws Exception {
        MarketStockActivity activity = openStock("setcode=0&code=000858");
        StockQuote stock = (StockQuote) get(activity, "currentStock");
        MarketNavigator.openThousand(activity, stock);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        MarketThousandActivity book = Robolectric.buildActivity(MarketThousandActivity.class, opened).setup().get();
        final ListView list = book.findViewById(R.id.stock_list);
        assertTrue("levels loaded", waitFor(() -> list.getAdapter().getCount() > 0));
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Buy 1", ((TextView) row.findViewById(R.id.buy_order)).getText().toString());
        assertEquals("138.89", ((TextView) row.findViewById(R.id.buy_price)).getText().toString());
        assertEquals("138.91", ((TextView) row.findViewById(R.id.sell_price)).getText().toString());
    }

    @Test
    public void morePopupShowsEachSlotsOwnValue() throws Exception {
        MarketStockActivity activity = openStock("setcode=0&code=000858");
        HandicapFragment handicap = (HandicapFragment) find(activity.getSupportFragmentManager(), "HandicapFragment");
        // a future (category 13): the last volume sits beside the day's volume
        StockQuote future = new StockQuote();
        future.decimals = 13;
        future.volume = 5000;
        future.currentVolume = 20;
        handicap.setMarketData(future);
        handicap.getView().findViewById(R.id.handicap_content).performClick();
        TextView[] values = (TextView[]) get(handicap, "popupValueViews");
        assertEquals("20", values[1].getText().toString());
        assertEquals("5000", values[2].getText().toString());
        // a Hong Kong stock: the last slot is the static P/E, slot 5 the P/B
        StockQuote hk = new StockQuote();
        hk.market = 2;
        hk.decimals = 1;
        hk.pbRatio = 0.8;
        hk.staticPeRatio = 12.5;
        handicap.setMarketData(hk);
        assertEquals("0.80", values[5].getText().toString());
        assertEquals("12.50", values[7].getText().toString());
    }
}
