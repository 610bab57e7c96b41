package com.meizu.flyme.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.LaunchActivity;
import com.meizu.flyme.wallet.activity.WalletTabActivity;
import com.meizu.flyme.wallet.adapter.PluginsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import flyme.support.v7.widget.MzRecyclerView;

/**
 * J11: the tab screen's first tab lists the service plugins that wallet.example/webservice/showall sends; a
 * plugin that needs NFC is left out on a phone without it, and one whose app is not installed too. A tap on a
 * plugin opens its target.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeAppListFragmentTest {

    @Test
    public void serverPluginsAreListedAndOpenTheirTarget() throws Exception {
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        WalletTabActivity activity = Robolectric.buildActivity(WalletTabActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        MzRecyclerView grid = null;
        PluginsAdapter adapter = null;
        for (int i = 0; i < 300 && (adapter == null || adapter.getPluginCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            grid = (MzRecyclerView) activity.findViewById(R.id.recyclerView);
            adapter = grid == null ? null : (PluginsAdapter) grid.getAdapter();
        }
        assertEquals(1, adapter.getPluginCount());
        assertEquals("Bills", adapter.getPlugin(1).getAppName());

        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        View bills = grid.getChildAt(1);
        grid.performItemClick(bills, 1, grid.getChildItemId(bills));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meizu.flyme.wallet.billing.start", opened.getAction());
    }
}
