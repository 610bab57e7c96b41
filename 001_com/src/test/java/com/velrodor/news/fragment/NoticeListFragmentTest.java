package com.velrodor.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velrodor.news.activity.NewsNoticeActivity;
import com.velrodor.upstocksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Host;
import stubs.server.LocalServer;
import stubs.server.MarketRoutes;

/**
 * J35: the notice screen shows the error view while the news server fails, and its list once a retry reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListFragmentTest {

    @Test
    public void noticeScreenShowsErrorThenTheListOnRetry() throws Exception {
        Host.up(RuntimeEnvironment.getApplication());
        LocalServer.route("taf.example/", ex -> LocalServer.reply(ex, 500, "text/plain", "down"));
        NewsNoticeActivity activity;
        NoticeListFragment fragment;
        View errorView;
        try {
            activity = Robolectric.buildActivity(NewsNoticeActivity.class).setup().visible().get();
            fragment = (NoticeListFragment) activity.getSupportFragmentManager().getFragments().get(0);
            errorView = fragment.getView().findViewById(R.id.error_view);
            assertTrue("error shown", NewsListFragmentTest.waitFor(() -> errorView.getVisibility() == View.VISIBLE));
        } finally {
            MarketRoutes.register();
        }

        // a tap on the error view asks again, and the notices of the column come newest first
        errorView.performClick();
        NoticeListFragment shown = fragment;
        assertTrue("notices loaded", NewsListFragmentTest.waitFor(() -> shown.adapter.getItems() != null
                && shown.adapter.getItems().size() == 3));
        assertEquals("Pufa Bank board meeting notice", shown.adapter.getItems().get(0).title);
        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(View.VISIBLE, shown.refreshView.getVisibility());
    }
}
