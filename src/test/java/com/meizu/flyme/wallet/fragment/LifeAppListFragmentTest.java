package com.meizu.flyme.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.CardListActivity;
import com.meizu.flyme.wallet.activity.CardListActivityTest;
import com.meizu.flyme.wallet.activity.LaunchActivity;
import com.meizu.flyme.wallet.activity.WalletTabActivity;
import com.meizu.flyme.wallet.adapter.PluginsAdapter;
import com.meizu.flyme.wallet.download.DownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.widget.MzRecyclerView;

import stubs.host.CardHost;

/**
 * The tab screen's first tab lists the service plugins that wallet.example/webservice/showall sends, but
 * not one whose app is not installed; a tap on a plugin opens its target (the bus card its card list, or on the
 * model that checks the card service first, the download of a newer card service).
 */
@RunWith(RobolectricTestRunner.class)
public class LifeAppListFragmentTest {

    private WalletTabActivity activity;
    private MzRecyclerView grid;
    private List<String> names = new ArrayList<>();

    @Before
    public void newProcess() throws Exception {
        CardListActivityTest.newWalletProcess();
        // the time of the grid's last tap goes with the process
        java.lang.reflect.Field f = LifeAppListFragment.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    @After
    public void stopCardService() {
        CardListActivityTest.stopWallet();
    }

    /** The wallet starts from its launcher; its first tab shows the grid with the server's plugins. */
    private void openGrid() throws Exception {
        // the permissions were allowed on an earlier start
        com.meizu.flyme.wallet.utils.PermissionUtils.setAllPermissionAllowed(RuntimeEnvironment.getApplication());
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        activity = Robolectric.buildActivity(WalletTabActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        PluginsAdapter adapter = null;
        for (int i = 0; i < 300 && (adapter == null || adapter.getPluginCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            grid = (MzRecyclerView) activity.findViewById(R.id.recyclerView);
            adapter = grid == null ? null : (PluginsAdapter) grid.getAdapter();
        }
        for (int i = 1; i <= adapter.getPluginCount(); i++) {
            names.add(adapter.getPlugin(i).getAppName());
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
    }

    /** On the model that needs the card service checked, waits for the card manager and taps "Bus card". */
    private void tapBusCardOnModelThatChecksTheService() throws Exception {
        ShadowBuild.setModel("PRO 5");
        openGrid();
        CardListActivityTest.runUntil("the card manager up", 30000, () -> {
            Bundle state = EventBus.getDefault().getStickyEvent(Bundle.class);
            return state != null && state.getInt("MSG_EXE_STATE") == 1;
        });
        tap("Bus card");
    }

    private void tap(String name) {
        int position = names.indexOf(name) + 1;
        View item = grid.getChildAt(position);
        grid.performItemClick(item, position, grid.getChildItemId(item));
    }

    @Test
    public void serverPluginsAreListedAndOpenTheirTarget() throws Exception {
        openGrid();
        // the coin plugin's app is not installed here, so it is left out
        assertTrue(names.toString(), names.contains("Bills"));
        assertFalse(names.toString(), names.contains("Coins"));

        tap("Bills");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meizu.flyme.wallet.billing.start", opened.getAction());
    }

    /** The grid's bus card opens the bus list, the first card list of this process, with the element's card. */
    @Test
    public void busCardOpensTheBusList() throws Exception {
        CardHost.secureElement().install(CardHost.PSE_AID, 4560);
        openGrid();
        CardListActivityTest.runUntil("the card manager up", 30000, () -> {
            Bundle state = EventBus.getDefault().getStickyEvent(Bundle.class);
            return state != null && state.getInt("MSG_EXE_STATE") == 1;
        });
        tap("Bus card");
        CardListActivity bus = Robolectric.buildActivity(CardListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Fragment shown = bus.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof BusCardListFragment);
        final RecyclerView busList = (RecyclerView) shown.getView().findViewById(R.id.recyclerView);
        CardListActivityTest.runUntil("the bus card in the list", 20000, () -> busList.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, shown.getView().findViewById(R.id.loadingViewLayout).getVisibility());
        RecyclerView.ViewHolder row = busList.getAdapter().createViewHolder(busList, 0);
        busList.getAdapter().bindViewHolder(row, 0);
        assertEquals("45.6", ((TextView) row.itemView.findViewById(R.id.balance)).getText().toString());
    }

    /** On the model that needs the card service checked, the tap finds a newer card service and downloads it. */
    @Test
    public void busCardDownloadsTheNewerCardService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tapBusCardOnModelThatChecksTheService();
        // the system runs the download service the grid started
        Intent download = null;
        for (int i = 0; i < 400 && download == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Intent next; download == null && (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (DownloadService.class.getName().equals(next.getComponent().getClassName())) {
                    download = next;
                }
            }
        }
        assertNotNull(download);
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                CardHost.WALLET_PACKAGE + ".apk");
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        assertTrue(file.isFile());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** When the card service answers before the progress dialog's delay, no progress dialog stays up. */
    @Test
    public void anAnswerBeforeTheDelayLeavesNoProgressDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tapBusCardOnModelThatChecksTheService();
        // the answer (a newer card service to download) is handled before the clock moves on
        boolean answered = false;
        for (int i = 0; i < 400 && !answered; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; !answered && (next = shadowOf(app).getNextStartedService()) != null; ) {
                answered = DownloadService.class.getName().equals(next.getComponent().getClassName());
            }
        }
        assertTrue(answered);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
    }
}
