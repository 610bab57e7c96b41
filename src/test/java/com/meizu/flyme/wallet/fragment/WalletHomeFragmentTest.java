package com.meizu.flyme.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.block.data.BannerData;
import com.meizu.flyme.wallet.block.data.BlockData;
import com.meizu.flyme.wallet.block.data.CouponData;
import com.meizu.flyme.wallet.block.data.PluginsData;
import com.meizu.flyme.wallet.block.data.TitleData;
import com.meizu.flyme.wallet.block.recycler.MultiHolderAdapter;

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
 * The home feed shows the blocks of wallet.example/index/conf; offline it shows the last server answer, and
 * without one the bundled default_blocks.json. A title's "more" opens its intent. Nothing in the app opens this
 * fragment, so the test hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeFragmentTest {

    private FragmentActivity activity;

    private MultiHolderAdapter<BlockData> showHome(Class<?> awaited) throws InterruptedException {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WalletHomeFragment fragment = WalletHomeFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MzRecyclerView list = (MzRecyclerView) fragment.getView().findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        MultiHolderAdapter<BlockData> adapter = (MultiHolderAdapter<BlockData>) list.getAdapter();
        for (int i = 0; i < 300 && !kinds(adapter).contains(awaited); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return adapter;
    }

    private static List<Class<?>> kinds(MultiHolderAdapter<BlockData> adapter) {
        List<Class<?>> kinds = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            kinds.add(adapter.getItem(i).getClass());
        }
        return kinds;
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void serverBlocksAreShownAndTitleMoreOpensItsPage() throws Exception {
        MultiHolderAdapter<BlockData> adapter = showHome(CouponData.class);
        List<Class<?>> kinds = kinds(adapter);
        assertEquals(kinds.toString(), 2, kinds.size());
        assertEquals(TitleData.class, kinds.get(0));
        assertEquals(CouponData.class, kinds.get(1));

        MzRecyclerView list = (MzRecyclerView) activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(android.R.id.background).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meizu.flyme.wallet.webview", opened.getAction());
        assertEquals("https://wallet.example/services", opened.getStringExtra("url"));
    }

    @Test
    public void offlineWithoutCacheShowsTheBundledBlocks() throws Exception {
        offline();
        List<Class<?>> kinds = kinds(showHome(PluginsData.class));
        assertTrue(kinds.toString(), kinds.contains(BannerData.class));
        assertTrue(kinds.toString(), kinds.contains(PluginsData.class));
        assertTrue(kinds.toString(), !kinds.contains(CouponData.class));
    }

    @Test
    public void offlineAfterAServerAnswerShowsThatAnswer() throws Exception {
        assertEquals(2, showHome(CouponData.class).getItemCount());
        offline();
        List<Class<?>> kinds = kinds(showHome(TitleData.class));
        assertTrue(kinds.toString(), kinds.contains(CouponData.class));
        assertTrue(kinds.toString(), !kinds.contains(PluginsData.class));
    }

    @Test
    public void laterStartWithUnchangedBlocksShowsThemFromTheCache() throws Exception {
        assertEquals(2, showHome(CouponData.class).getItemCount());
        // the server now marks every block unchanged since the copy the app holds
        List<Class<?>> kinds = kinds(showHome(CouponData.class));
        assertEquals(kinds.toString(), 2, kinds.size());
        assertEquals(CouponData.class, kinds.get(1));
    }
}
