package com.meizu.flyme.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;

import com.meizu.flyme.wallet.activity.LaunchActivity;
import com.meizu.flyme.wallet.activity.WalletTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.host.SyncHost;

/**
 * The tab screen the launcher opens asks wallet.example/tab/get for its pages and shows one tab per
 * page between the fixed home and mine tabs; offline it keeps the tabs of the last answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTabFragmentTest {

    /**
     * Answers still on their way to the screens of earlier tests land first; then the app starts as newly installed
     * (no tab list kept), so such an answer cannot stand in for this screen's own.
     */
    @Before
    public void freshStart() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("wallet_cache", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static WalletTabActivity activity;

    private static List<String> startAndReadTabs(int expected) throws InterruptedException {
        // the permissions were allowed on an earlier start
        com.meizu.flyme.wallet.utils.PermissionUtils.setAllPermissionAllowed(RuntimeEnvironment.getApplication());
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        activity = Robolectric.buildActivity(WalletTabActivity.class, next).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        for (int i = 0; i < 300 && bar.getTabCount() != expected; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < bar.getTabCount(); i++) {
            tabs.add(String.valueOf(bar.getTabAt(i).getText()));
        }
        return tabs;
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void tabsComeFromTheServersTabList() throws Exception {
        assertEquals("[Wallet, Finance, Loan, Mine]", startAndReadTabs(4).toString());
    }

    @Test
    public void theMineTabShowsTheSignedInUser() throws Exception {
        startAndReadTabs(4);
        ActionBar bar = activity.getSupportActionBar();
        bar.selectTab(bar.getTabAt(3));
        String user = "User " + SyncHost.UID;
        for (int i = 0; i < 300 && (activity.findViewById(R.id.tv_mine_username) == null
                || !user.equals(((TextView) activity.findViewById(R.id.tv_mine_username)).getText().toString())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(user, ((TextView) activity.findViewById(R.id.tv_mine_username)).getText().toString());
    }

    @Test
    public void offlineFirstStartShowsOnlyTheFixedTabs() throws Exception {
        offline();
        assertEquals("[Wallet, Mine]", startAndReadTabs(2).toString());
    }

    @Test
    public void offlineLaterStartKeepsTheLastTabList() throws Exception {
        startAndReadTabs(4);
        offline();
        assertEquals("[Wallet, Finance, Loan, Mine]", startAndReadTabs(4).toString());
    }
}
