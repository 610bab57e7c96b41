package com.meizu.payservice.ui.opencard;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.payservice.CardDevice;
import com.meizu.payservice.R;
import com.meizu.payservice.logic.data.db.CardRepository;
import com.meizu.payservice.ui.unopen.UnopenCardListActivity;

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

/** J21: a card chosen from the cards to open starts the opening on its detail, with the fee to pay. */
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
    }
}
