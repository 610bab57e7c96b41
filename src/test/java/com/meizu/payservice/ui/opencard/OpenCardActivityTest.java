package com.meizu.payservice.ui.opencard;

import android.app.Application;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.cardwallet.utils.SharedPreferenceUtil;
import com.meizu.payservice.CardDevice;
import com.meizu.payservice.R;
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.logic.data.db.provider.UriConstants;
import com.meizu.payservice.ui.StatusActivity;
import com.meizu.payservice.ui.detail.CardDetailActivity;
import com.meizu.payservice.ui.home.HomeActivity;
import com.meizu.payservice.logic.data.db.CardRepository;
import com.meizu.payservice.ui.unopen.UnopenCardListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.CardHost;
import stubs.server.CardRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card chosen from the cards to open starts the opening on its detail, with the fee to pay. A card whose
 * order was paid but not yet personalised is listed on the home as failed; opening it again gets the token for
 * the paid order and personalises the card on the secure element.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCardActivityTest {

    @Before
    public void newProcess() throws Exception {
        CardDevice.newProcess();
    }

    @Test
    public void theCardToOpenShowsItsFeeAndTheNotes() throws Exception {
        // the card list the app loaded from the wallet service holds the transit card, not opened yet
        CardRepository.getInstance(RuntimeEnvironment.getApplication()).saveUnopenCard(CardHost.SZT_AID, "Transit", 2000, 1,
                "[\"02\"]", "400", "1", "{\"PROMOTION_FLAG\":\"0\"}");
        final UnopenCardListActivity unopen = Robolectric.buildActivity(UnopenCardListActivity.class).setup().get();
        final ListView cards = (ListView) unopen.findViewById(R.id.list);
        CardDevice.runUntil("the card to open", 5000, () -> cards.getAdapter().getCount() == 1);
        shadowOf(cards).performItemClick(0);
        Intent open = shadowOf(unopen).getNextStartedActivity();
        final OpenCardActivity activity = Robolectric.buildActivity(OpenCardActivity.class, open).setup().get();
        CardDevice.runUntil("the card detail", 5000, () -> activity.findViewById(R.id.fee_value) != null);
        assertEquals("20.00 yuan", ((TextView) activity.findViewById(R.id.fee_value)).getText().toString());
        assertEquals("Transit", ((TextView) activity.findViewById(R.id.card_name)).getText().toString());
        assertTrue(activity.findViewById(R.id.main_button).isEnabled());

        activity.findViewById(R.id.use_notes).performClick();
        Intent notes = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserNotesActivity.class.getName(), notes.getComponent().getClassName());
        Robolectric.buildActivity(UserNotesActivity.class, notes).setup();
    }

    private int cardStatus(Application app) {
        Cursor c = app.getContentResolver().query(Uri.parse(UriConstants.CardColumns.CARDS_URI + "/" + CardHost.SZT_AID),
                new String[]{"card_status"}, null, null, null);
        try {
            return c != null && c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /** The opening that paid this order stopped before personalisation: the home lists the card as failed. */
    private HomeActivity failedOpeningOnHome(String orderNo) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CardDevice.runUntil("the card list from the wallet service", 20000, () -> cardStatus(app) == 1);
        // what the opening wrote when its payment succeeded
        UiNavigator.startUpdateCardStatus(app, CardHost.SZT_AID, 3);
        UiNavigator.startInsertTradeRecord(app, orderNo, CardHost.SZT_AID, 0, 2000, 2, "02");
        final ListView list = (ListView) home.findViewById(R.id.list);
        CardDevice.runUntil("the card that failed to open", 5000, () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return home;
    }

    private static Intent clickCard(HomeActivity home) {
        shadowOf((ListView) home.findViewById(R.id.list)).performItemClick(0);
        return shadowOf(home).getNextStartedActivity();
    }

    private OpenCardActivity openAgainFromHome(String orderNo) throws Exception {
        Intent open = clickCard(failedOpeningOnHome(orderNo));
        OpenCardActivity activity = Robolectric.buildActivity(OpenCardActivity.class, open).setup().get();
        activity.findViewById(R.id.reopen_button).performClick();
        return activity;
    }

    @Test
    public void aPaidOrderIsPersonalisedWhenOpenedAgain() throws Exception {
        String orderNo = CardDevice.orderOnTheServer();
        CardRoutes.setPaid(orderNo);
        final OpenCardActivity activity = openAgainFromHome(orderNo);
        final Intent[] next = new Intent[1];
        CardDevice.runUntil("the opened card's detail", 30000, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CardDetailActivity.class.getName(), next[0].getComponent().getClassName());
        CardHost.Applet card = CardHost.secureElement().applet(CardHost.SZT_AID);
        assertTrue(card.personalised);
        assertEquals(card.cardNumber, next[0].getStringExtra("CARD_NUMBER"));
        assertEquals(CardHost.SZT_AID, CardHost.secureElement().defaultAid());
        CardDevice.runUntil("the card opened", 5000, () -> cardStatus(RuntimeEnvironment.getApplication()) == 0);
        // the opening is recorded with the account ("8000": nothing left to sync)
        assertEquals("8000", SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getFlymeDataTmpJson(CardHost.SZT_AID));
    }

    @Test
    public void anUnpaidOrderIsNotPersonalised() throws Exception {
        String orderNo = CardDevice.orderOnTheServer();
        final OpenCardActivity activity = openAgainFromHome(orderNo);
        final Fragment first = activity.getFragmentManager().findFragmentByTag("open_card_failed");
        CardDevice.runUntil("the failed page again", 30000, () -> {
            Fragment f = activity.getFragmentManager().findFragmentByTag("open_card_failed");
            return f != null && f != first;
        });
        assertNull(shadowOf(activity).getNextStartedActivity());
        CardHost.Applet card = CardHost.secureElement().applet(CardHost.SZT_AID);
        assertFalse(card != null && card.personalised);
    }

    @Test
    public void aPaidOpeningThatFailedIsRefunded() throws Exception {
        String orderNo = CardDevice.orderOnTheServer();
        CardRoutes.setPaid(orderNo);
        HomeActivity home = failedOpeningOnHome(orderNo);
        final OpenCardActivity activity = Robolectric.buildActivity(OpenCardActivity.class, clickCard(home)).setup().get();
        activity.findViewById(R.id.refund_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final Intent[] next = new Intent[1];
        CardDevice.runUntil("back on the home", 15000, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        final ListView list = (ListView) home.findViewById(R.id.list);
        CardDevice.runUntil("the card listed as refunding", 5000, () -> "Refunding".equals(((TextView)
                list.getAdapter().getView(0, null, list).findViewById(R.id.card_status)).getText().toString()));

        Intent status = clickCard(home);
        assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
        StatusActivity refunding = Robolectric.buildActivity(StatusActivity.class, status).setup().get();
        assertEquals("Refunding..", ((TextView) refunding.findViewById(R.id.status_type)).getText().toString());
    }
}
