package com.velrodor.market.l2.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListView;

import com.velrodor.upstocksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J32: the Level-2 hub opens from its route; without a signed-in user with L2 rights it offers the purchase instead. */
@RunWith(RobolectricTestRunner.class)
public class MarketL2MainActivityTest {

    @Test
    public void hubWithoutRightsShowsTheListsAndTheBuyFooter() {
        Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/l2"));
        intent.setPackage(app.getPackageName());
        assertEquals(MarketL2MainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MarketL2MainActivity activity = Robolectric.buildActivity(MarketL2MainActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.market_l2_main_list_view);
        // the main-force and strategy groups with their screens
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(4, list.getExpandableListAdapter().getChildrenCount(0));
        // no user with rights: the purchase footer is there
        assertNotNull(activity.findViewById(R.id.market_l2_main_buy_btn));
    }
}
