package com.meizu.flyme.wallet.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.CardListActivityTest;
import com.meizu.flyme.wallet.activity.CardPayActivity;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.CardEntry;
import com.meizu.flyme.wallet.service.CardService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17 (the part this device reaches): the card-number screen of a UnionPay card, opened from the card's pay
 * screen, refuses a number that is too short; a full number goes to the UnionPay TSM, which is not installed
 * here, so the request ends and the screen stops loading.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardFragmentTest {

    private ServiceController<CardService> cardService;

    @Before
    public void newProcess() throws Exception {
        CardListActivityTest.newWalletProcess();
    }

    @After
    public void stopCardService() {
        if (cardService != null) {
            cardService.destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aShortNumberIsRefusedAndAFullOneGoesToTheTsm() throws Exception {
        cardService = Robolectric.buildService(CardService.class).create();
        CardEntry card = new CardEntry();
        card.appletId = "A0000003330101010003010000000001";
        card.cardType = CardWalletHelper.getCardType(card.appletId);
        card.blankName = "Example Bank";
        card.balance = "10.0";
        card.cardNo = "6212340000000001";
        card.defaultCard = false;
        Bundle extras = new Bundle();
        extras.putParcelable("extra", card);
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), CardPayActivity.class)
                .putExtra("type", "bank").putExtras(extras);
        CardPayActivity activity = Robolectric.buildActivity(CardPayActivity.class, pay).setup().get();

        // the card has no bank card number on record, so the delete menu asks for it
        Fragment payFragment = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        payFragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_card));
        activity.getFragmentManager().executePendingTransactions();
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof AddBankCardFragment);

        View root = shown.getView();
        EditText number = (EditText) root.findViewById(R.id.card_no_edit);
        View next = root.findViewById(R.id.next_step);
        assertFalse(next.isEnabled());
        number.setText("62123400");
        assertFalse(next.isEnabled());
        number.setText("6212340000000001");
        assertTrue(next.isEnabled());

        next.performClick();
        final View loading = root.findViewById(R.id.loadingViewLayout);
        CardListActivityTest.runUntil("the TSM request ended", 20000, () -> loading.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
    }
}
