package com.meizu.flyme.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.widget.MzRecyclerView;

/**
 * J11: the tab screen's first tab lists the service plugins that wallet.example/webservice/showall sends, but
 * not one whose app is not installed; a tap on a plugin opens its target.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeAppListFragmentTest {

    @Test
    public void serverPluginsAreListedAndOpenTheirTarget() throws Exception {
        // the permissions were allowed on an earlier start
        com.meizu.flyme.wallet.utils.PermissionUtils.setAllPermissionAllowed(RuntimeEnvironment.getApplication());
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
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= adapter.getPluginCount(); i++) {
            names.add(adapter.getPlugin(i).getAppName());
        }
        // the coin plugin's app is not installed here, so it is left out
        assertTrue(names.toString(), names.contains("Bills"));
        assertFalse(names.toString(), names.contains("Coins"));
        int position = names.indexOf("Bills") + 1;

        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        View bills = grid.getChildAt(position);
        grid.performItemClick(bills, position, grid.getChildItemId(bills));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meizu.flyme.wallet.billing.start", opened.getAction());
    }
}
