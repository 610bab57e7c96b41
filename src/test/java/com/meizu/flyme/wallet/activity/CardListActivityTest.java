package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.fragment.BankCardListFragment;
import com.meizu.flyme.wallet.fragment.BusCardListFragment;
import com.meizu.flyme.wallet.fragment.CardStateErrorFragment;
import com.meizu.flyme.wallet.service.CardService;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.payservice.CardDevice;

import flyme.support.v7.widget.MzRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

import stubs.host.CardHost;
import stubs.host.UpayTsmService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start (the home starts the card service) the card list opened by its action lists the cards of
 * the secure element (through the card wallet service, the UnionPay TSM and the card provider); with NFC off it shows
 * the error screen instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {

    /** The card service the system created when the app started it. */
    private static ServiceController<CardService> startedCardService;

    @Before
    public void newProcess() throws Exception {
        newWalletProcess();
    }

    @After
    public void stopCardService() {
        stopWallet();
    }

    /** A process start: the card singletons and counters of the last test are gone. */
    public static void newWalletProcess() throws Exception {
        CardDevice.newProcess();
        java.lang.reflect.Field f = Class.forName("com.meizu.flyme.wallet.downloadmanager.CardWalletManager")
                .getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        CardWalletHelper.upaySeCount = null;
        CardWalletHelper.snbSeCount = null;
        CardWalletHelper.hasCallbackError = false;
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The wallet starts from its launcher; its home starts the card service, which brings the card manager up. */
    public static void startWallet() throws Exception {
        // the permissions were allowed on an earlier start
        com.meizu.flyme.wallet.utils.PermissionUtils.setAllPermissionAllowed(RuntimeEnvironment.getApplication());
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Robolectric.buildActivity(WalletTabActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        runUntil("the card manager up", 30000, () -> {
            Bundle state = EventBus.getDefault().getStickyEvent(Bundle.class);
            return startedCardService != null && state != null && state.getInt("MSG_EXE_STATE") == 1;
        });
    }

    /** The process ends: its card service stops. */
    public static void stopWallet() {
        if (startedCardService != null) {
            startedCardService.destroy();
            startedCardService = null;
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    static Intent cardList(String type) {
        Intent intent = new Intent("com.meizu.flyme.wallet.nfc.cardlist");
        intent.putExtra("type", type);
        return intent;
    }

    /** The system runs the main looper and the services the wallet started until the condition holds. */
    public static void runUntil(String what, long millis, Callable<Boolean> condition) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                ComponentName c = intent.getComponent();
                if (c != null && WalletSaveService.class.getName().equals(c.getClassName())) {
                    Robolectric.buildIntentService(WalletSaveService.class, intent).create().handleIntent();
                } else if (c != null && CardService.class.getName().equals(c.getClassName())
                        && startedCardService == null) {
                    startedCardService = Robolectric.buildService(CardService.class, intent).create()
                            .startCommand(0, 1);
                }
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void theActionResolvesToTheCardList() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName c = cardList("bus").resolveActivity(app.getPackageManager());
        assertEquals(CardListActivity.class.getName(), c.getClassName());
    }

    @Test
    public void cardsOfTheSecureElementAreListed() throws Exception {
        CardHost.secureElement().install(CardHost.PSE_AID, 2350);
        String bankAid = UpayTsmService.get().issued("6212340000000001", "135790");
        startWallet();

        // the bank list reads the secure element's applets through the card wallet service and the UnionPay TSM
        CardListActivity bank = Robolectric.buildActivity(CardListActivity.class, cardList("bank")).setup().get();
        Fragment shown = bank.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof BankCardListFragment);
        final RecyclerView bankList = (RecyclerView) shown.getView().findViewById(R.id.recyclerView);
        runUntil("the bank card in the list", 20000, () -> bankList.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, shown.getView().findViewById(R.id.emptyView).getVisibility());
        assertEquals(bankAid, CardWalletHelper.getCardOperations().getUnionPayCards().get(0).appletId);
        RecyclerView.ViewHolder row = bankList.getAdapter().createViewHolder(bankList, 0);
        bankList.getAdapter().bindViewHolder(row, 0);
        assertTrue(((TextView) row.itemView.findViewById(R.id.card_no)).getText().toString().endsWith("6212340000000001"));

        // the bus card found in the same read is in the bus list
        CardListActivity bus = Robolectric.buildActivity(CardListActivity.class, cardList("bus")).setup().get();
        shown = bus.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof BusCardListFragment);
        final RecyclerView busList = (RecyclerView) shown.getView().findViewById(R.id.recyclerView);
        runUntil("the bus card in the list", 20000, () -> busList.getAdapter().getItemCount() == 1);
        row = busList.getAdapter().createViewHolder(busList, 0);
        busList.getAdapter().bindViewHolder(row, 0);
        assertEquals("23.5", ((TextView) row.itemView.findViewById(R.id.balance)).getText().toString());
        assertTrue(((TextView) row.itemView.findViewById(R.id.card_no)).getText().toString()
                .endsWith(CardHost.secureElement().applet(CardHost.PSE_AID).cardNumber));

        // a tap opens the pay screen of that card
        ((MzRecyclerView) busList).performItemClick(row.itemView, 0, 0);
        Intent pay = shadowOf(bus).getNextStartedActivity();
        assertEquals(CardPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("bus", pay.getStringExtra("type"));
    }

    @Test
    public void withoutCardsTheEmptyListOffersToAddOne() throws Exception {
        startWallet();
        CardListActivity bank = Robolectric.buildActivity(CardListActivity.class, cardList("bank")).setup().get();
        final View root = bank.getFragmentManager().findFragmentById(R.id.fragment_container).getView();
        runUntil("the empty list", 20000, () -> root.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.add_new_card_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.loadingViewLayout).getVisibility());

        root.findViewById(R.id.add_new_card).performClick();
        Intent add = shadowOf(bank).getNextStartedActivity();
        assertEquals(CardChoiceActivity.class.getName(), add.getComponent().getClassName());
        CardChoiceActivity choice = Robolectric.buildActivity(CardChoiceActivity.class, add).setup().get();
        RecyclerView banks = (RecyclerView) choice.findViewById(R.id.recyclerView);
        assertEquals(choice.getResources().getStringArray(R.array.support_banks).length,
                banks.getAdapter().getItemCount());
    }

    @Test
    public void withNfcOffTheErrorScreenIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CardHost.setNfcEnabled(app, false);

        CardListActivity activity = Robolectric.buildActivity(CardListActivity.class, cardList("bank"))
                .setup().get();
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof CardStateErrorFragment);
        // a tap on the error screen leads to the NFC settings
        shown.getView().findViewById(R.id.emptyView).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.settings.NfcSettings", next.getComponent().getClassName());
    }
}
