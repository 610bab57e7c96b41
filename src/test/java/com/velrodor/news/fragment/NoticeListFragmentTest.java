package com.velrodor.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.velrodor.news.activity.NewsNoticeActivity;
import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.upstocksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import stubs.host.Host;
import stubs.server.LocalServer;
import stubs.server.MarketRoutes;

/**
 * The notice screen shows the error view while the news server fails, and its list once a retry reaches it.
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

    @Test
    public void emptyPullUpAnsweredAfterLeavingTheScreenIsIgnored() throws Exception {
        Host.up(RuntimeEnvironment.getApplication());
        ActivityController<NewsNoticeActivity> screen = Robolectric.buildActivity(NewsNoticeActivity.class).setup().visible();
        NoticeListFragment fragment = (NoticeListFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue("notices loaded", NewsListFragmentTest.waitFor(() -> fragment.adapter.getItems() != null
                && fragment.adapter.getItems().size() == 3));

        // the user pulls up below the last notice and leaves; no older notice comes back
        try {
            fragment.onPullUpToRefresh(fragment.refreshView);
            screen.pause().stop().destroy();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertEquals(3, fragment.adapter.getItems().size());
        } finally {
            // the screen kept its first page for the next start; the other case starts with none kept
            UserDataManager.getInstance(RuntimeEnvironment.getApplication()).cacheNews(16, null, false);
        }
    }
}
