package com.meizu.payservice.ui.detail;

import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.common.app.LoadingDialog;
import com.meizu.payservice.CardDevice;
import com.meizu.payservice.R;
import com.meizu.payservice.logic.data.sp.CardWalletManager;
import com.meizu.payservice.ui.home.HomeActivity;
import com.meizu.payservice.ui.records.SERecordsActivity;
import com.meizu.payservice.ui.records.TopupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.CardHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card detail shows the balance the secure element holds (read over the reader for the
 * directly read card), makes a card the default one, lists the card's records from the secure element and
 * opens the card's top-up records.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDetailActivityTest {

    private HomeActivity home;
    private ListView list;

    @Before
    public void twoCardsOnTheSecureElement() throws Exception {
        CardDevice.newProcess();
        CardHost.secureElement().install(CardHost.SZT_AID, 1550);
        CardHost.secureElement().install(CardHost.DF_AID, 800);
        CardHost.secureElement().transact(CardHost.SZT_AID, "20261201083000", 200, 2, "Line 1");
        CardHost.secureElement().transact(CardHost.SZT_AID, "20261202090000", 1000, 1, "");

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = (ListView) home.findViewById(R.id.list);
        CardDevice.runUntil("both cards with their balances", 20000, () -> {
            if (list.getAdapter() == null || list.getAdapter().getCount() != 2) {
                return false;
            }
            return rowWithBalance("8.00") >= 0 && rowWithBalance("23.50") >= 0;
        });
    }

    private int rowWithBalance(String balance) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (balance.equals(((TextView) row.findViewById(R.id.card_balance)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private CardDetailActivity openCard(String balance) {
        shadowOf(list).performItemClick(rowWithBalance(balance));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(CardDetailActivity.class, open).setup().get();
    }

    @Test
    public void theDirectlyReadCardBecomesTheDefaultCard() throws Exception {
        final CardDetailActivity detail = openCard("8.00");
        CardDevice.runUntil("the balance", 5000, () -> "8.00 yuan".equals(
                ((TextView) detail.findViewById(R.id.balance)).getText().toString()));
        assertEquals(CardHost.SZT_AID, CardHost.secureElement().defaultAid());

        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_set_default));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CardDevice.runUntil("the new default card", 10000,
                () -> CardHost.DF_AID.equals(CardHost.secureElement().defaultAid()));
    }

    @Test
    public void theDefaultCardsAnswerNamesTheDefaultCard() throws Exception {
        final Bundle[] answer = new Bundle[1];
        CardWalletManager.getService().getDefaultCards(new ICardWalletCallback() {
            @Override
            public void onResult(Bundle successBundle) {
                answer[0] = successBundle;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        CardDevice.runUntil("the default cards", 5000, () -> answer[0] != null);
        assertEquals(CardHost.SZT_AID, answer[0].getString("appletID"));
    }

    @Test
    public void withNfcOffNothingIsChanged() throws Exception {
        CardDetailActivity detail = openCard("8.00");
        CardHost.setNfcEnabled(RuntimeEnvironment.getApplication(), false);
        shadowOf(detail).clickMenuItem(R.id.action_set_default);
        shadowOf(detail).clickMenuItem(R.id.action_records);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(CardHost.SZT_AID, CardHost.secureElement().defaultAid());
    }

    @Test
    public void aPromotionOpenedWithNfcOffLeavesNoLoadingShown() throws Exception {
        shadowOf(list).performItemClick(rowWithBalance("8.00"));
        Intent open = shadowOf(home).getNextStartedActivity()
                .putExtra("BUSINESS_ORIGIN", 1).putExtra("PROMTION_FLAG", true);
        CardHost.setNfcEnabled(RuntimeEnvironment.getApplication(), false);
        Robolectric.buildActivity(CardDetailActivity.class, open).setup();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
    }

    @Test
    public void theRecordsComeFromTheSecureElement() throws Exception {
        CardDetailActivity detail = openCard("23.50");
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_records));
        Intent records = shadowOf(detail).getNextStartedActivity();
        assertEquals(SERecordsActivity.class.getName(), records.getComponent().getClassName());
        SERecordsActivity activity = Robolectric.buildActivity(SERecordsActivity.class, records).setup().get();
        final ListView recordList = (ListView) activity.findViewById(R.id.list);
        CardDevice.runUntil("the two records", 10000,
                () -> recordList.getAdapter() != null && recordList.getAdapter().getCount() == 2);
        View newest = recordList.getAdapter().getView(0, null, recordList);
        assertEquals("+10.00 yuan", ((TextView) newest.findViewById(R.id.trade_amount)).getText().toString());
        View older = recordList.getAdapter().getView(1, null, recordList);
        assertEquals("-2.00 yuan", ((TextView) older.findViewById(R.id.trade_amount)).getText().toString());
        assertEquals("Line 1", ((TextView) older.findViewById(R.id.trade_name)).getText().toString());
    }

    @Test
    public void theTopupRecordsOpenForTheCard() throws Exception {
        CardDetailActivity detail = openCard("23.50");
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_topup));
        Intent records = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopupActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(CardHost.SZT_AID, records.getStringExtra("CARD_AID"));
        Robolectric.buildActivity(TopupActivity.class, records).setup();
    }
}
