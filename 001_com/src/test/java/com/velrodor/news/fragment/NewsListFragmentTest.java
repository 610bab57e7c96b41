package com.velrodor.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.sdk.news.model.NewsInfo;
import com.velrodor.third.activity.UPStockMainActivity;
import com.velrodor.upstocksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J35: the news tab of the stock home shows the kept list at once, opens an item through the router and greys
 * it once read.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

    @Test
    public void newsTabShowsTheListOpensAnItemAndGreysIt() {
        List<NewsInfo> kept = new ArrayList<NewsInfo>();
        for (int i = 0; i < 3; i++) {
            NewsInfo info = new NewsInfo();
            info.id = "n" + i;
            info.title = "Item " + i;
            info.url = "https://news.example/a/" + i;
            kept.add(info);
        }
        UserDataManager.getInstance(RuntimeEnvironment.getApplication()).cacheNews(1, kept, false);

        Intent intent = VelroDorLauncher.createIntent(RuntimeEnvironment.getApplication())
                .setData(Uri.parse("velrodor://market/tab?type=news"));
        UPStockMainActivity activity = Robolectric.buildActivity(UPStockMainActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);

        RecyclerView list = null;
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v.getParent() instanceof RecyclerView) {
                list = (RecyclerView) v.getParent();
                break;
            }
        }
        assertNotNull("no news rows shown", list);
        TextView title = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.intro);
        assertEquals("Item 0", title.getText().toString());
        assertEquals(Color.parseColor("#000000"), title.getCurrentTextColor());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (opened != null && (opened.getData() == null || !"web".equals(opened.getData().getHost()))) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals("https://news.example/a/0", opened.getData().getQueryParameter("url"));
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        title = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.intro);
        assertEquals(Color.parseColor("#999999"), title.getCurrentTextColor());
    }
}
