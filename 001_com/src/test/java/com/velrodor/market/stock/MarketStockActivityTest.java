package com.velrodor.market.stock;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;

import static com.velrodor.market.activity.MarketRiseFallActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31: the stock route opens the detail screen, whose header shows the quote from the feed. */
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
}
