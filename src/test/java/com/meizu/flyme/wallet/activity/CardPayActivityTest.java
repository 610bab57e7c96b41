package com.meizu.flyme.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.CardEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.CardHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pay screen of a bus card shows its balance, opens its records and makes it the default card. */
@RunWith(RobolectricTestRunner.class)
public class CardPayActivityTest {

    @Before
    public void newProcess() throws Exception {
        CardListActivityTest.newWalletProcess();
    }

    @After
    public void stopCardService() {
        CardListActivityTest.stopWallet();
    }

    @Test
    public void theBusCardPayScreen() throws Exception {
        CardHost.secureElement().install(CardHost.SZT_AID, 100);
        CardHost.secureElement().install(CardHost.DF_AID, 3300);
        CardListActivityTest.startWallet();

        CardEntry card = new CardEntry();
        card.appletId = CardHost.DF_AID;
        card.cardType = CardWalletHelper.getCardType(card.appletId);
        card.cardNo = CardHost.secureElement().applet(CardHost.DF_AID).cardNumber;
        card.balance = "33.0";
        Bundle extras = new Bundle();
        extras.putParcelable("extra", card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPayActivity.class)
                .putExtra("type", "bus").putExtras(extras);
        CardPayActivity activity = Robolectric.buildActivity(CardPayActivity.class, intent).setup().get();
        assertEquals("33.0", ((TextView) activity.findViewById(R.id.balance)).getText().toString());

        activity.findViewById(R.id.trade_record).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(CardHost.DF_AID, ((CardEntry) records.getParcelableExtra("extra")).appletId);

        activity.findViewById(R.id.set_default_card).performClick();
        CardListActivityTest.runUntil("the card made the default", 20000,
                () -> CardHost.DF_AID.equals(CardHost.secureElement().defaultAid()));
    }
}
