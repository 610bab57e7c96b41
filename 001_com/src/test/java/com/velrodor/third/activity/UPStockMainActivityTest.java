package com.velrodor.third.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
 * J27: the wallet's launcher opens the stock home with its four tabs; the link's ?type= picks the tab, an
 * unknown type stays on the watchlist; search opens the stock search and the sort broadcast shows the edit
 * button on the watchlist, which opens the watchlist editor.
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
}
