package com.meizu.payservice.ui.home;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.payservice.CardDevice;
import com.meizu.payservice.R;
import com.meizu.payservice.ui.AARActivity;
import com.meizu.payservice.logic.data.db.provider.UriConstants;
import com.meizu.payservice.ui.unopen.UnopenCardListActivity;
import com.meizu.payservice.ui.opencard.OpenCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.CardHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bus-card home lists the cards opened on the secure element; "open" lists the cards still to open.
 * The NFC landing page leads to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void newProcess() throws Exception {
        CardDevice.newProcess();
    }

    @Test
    public void homeListsTheOpenedCardAndTheCardsToOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CardHost.secureElement().install(CardHost.SZT_AID, 1550);

        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.list);
        CardDevice.runUntil("the opened card with its balance", 20000, () -> {
            if (list.getAdapter() == null || list.getAdapter().getCount() != 1) {
                return false;
            }
            View row = list.getAdapter().getView(0, null, list);
            return "15.50".equals(((TextView) row.findViewById(R.id.card_balance)).getText().toString());
        });
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.card_number)).getText().toString().contains(
                CardHost.secureElement().applet(CardHost.SZT_AID).cardNumber));

        home.findViewById(R.id.main_button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UnopenCardListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDirectlyReadCardNumberAboveTheIntRangeIsShown() throws Exception {
        CardHost.secureElement().install(CardHost.DF_AID, 800).cardNumber = "3000000001";

        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.list);
        CardDevice.runUntil("the directly read card with its balance", 20000, () -> {
            if (list.getAdapter() == null || list.getAdapter().getCount() != 1) {
                return false;
            }
            View row = list.getAdapter().getView(0, null, list);
            return "8.00".equals(((TextView) row.findViewById(R.id.card_balance)).getText().toString());
        });
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.card_number)).getText().toString().contains("3000000001"));
    }

    @Test
    public void theTransitCardNotOnTheSecureElementIsOfferedToOpen() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HomeActivity.class).setup();
        final Uri card = Uri.parse(UriConstants.CardColumns.CARDS_URI + "/" + CardHost.SZT_AID);
        CardDevice.runUntil("the card list loaded from the wallet service", 20000, () -> {
            Cursor c = app.getContentResolver().query(card, new String[]{"card_status"}, null, null, null);
            try {
                return c != null && c.moveToFirst() && c.getInt(0) == 1;
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        });

        final UnopenCardListActivity unopen = Robolectric.buildActivity(UnopenCardListActivity.class).setup().get();
        final ListView cards = (ListView) unopen.findViewById(R.id.list);
        CardDevice.runUntil("the card offered to open", 5000, () -> cards.getAdapter().getCount() == 1);
        View row = cards.getAdapter().getView(0, null, cards);
        // the fee the transit server states: 20 yuan
        assertEquals("20.00 yuan", ((TextView) row.findViewById(R.id.card_fee)).getText().toString());

        shadowOf(cards).performItemClick(0);
        Intent open = shadowOf(unopen).getNextStartedActivity();
        assertEquals(OpenCardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(CardHost.SZT_AID, open.getStringExtra("CARD_AID"));
        assertEquals(2000, open.getIntExtra("CARD_FEE", -1));
    }

    @Test
    public void theNfcLandingPageOpensTheHome() {
        AARActivity aar = Robolectric.buildActivity(AARActivity.class).setup().get();
        aar.findViewById(R.id.main_button).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(aar).getNextStartedActivity().getComponent().getClassName());
    }
}
