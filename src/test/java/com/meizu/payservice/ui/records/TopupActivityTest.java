package com.meizu.payservice.ui.records;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.payservice.CardDevice;
import com.meizu.payservice.R;
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.logic.data.db.provider.UriConstants;
import com.meizu.payservice.logic.data.sp.CardWalletManager;
import com.meizu.payservice.ui.detail.TopupDetailActivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The top-up records list a card's orders; a paid order that never reached the card is refunded
 * by the transit server, which refuses an order it does not know or that is not paid, or loaded onto the card on
 * retry.
 */
@RunWith(RobolectricTestRunner.class)
public class TopupActivityTest {

    private Application app;

    @Before
    public void cardWithItsService() throws Exception {
        CardDevice.newProcess();
        app = RuntimeEnvironment.getApplication();
        CardHost.secureElement().install(CardHost.SZT_AID, 1550);
        CardWalletManager.init(app);
        CardDevice.runUntil("the card wallet service", 10000, () -> CardWalletManager.getService() != null);
        // the card list that the app loads once connected gives the card its type, which the refund sends
        CardDevice.runUntil("the card list", 10000, this::cardHasItsType);
    }

    private boolean cardHasItsType() {
        Cursor c = app.getContentResolver().query(UriConstants.CardColumns.CARDS_URI, null,
                "card_aid = ? AND card_type > 0", new String[] {CardHost.SZT_AID}, null);
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }

    private int tradeStatus(String orderNo) {
        Cursor c = app.getContentResolver().query(Uri.parse(UriConstants.TradeColumns.TRADE_URI + "/" + orderNo),
                null, null, null, null);
        try {
            c.moveToFirst();
            return c.getInt(c.getColumnIndexOrThrow("trade_status"));
        } finally {
            c.close();
        }
    }

    private TopupDetailActivity openFromRecords(String orderNo) throws Exception {
        Intent records = new Intent(app, TopupActivity.class).putExtra("CARD_AID", CardHost.SZT_AID)
                .putExtra("CARD_NAME", "Transit").putExtra("CARD_TYPE", 1).putExtra("SP_ID", "1");
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class, records).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.topup_list);
        CardDevice.runUntil("the top-up record", 5000, () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.topup_name)).getText().toString().contains("50.00"));
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(orderNo, detail.getStringExtra("ORDER_NO"));
        final TopupDetailActivity d = Robolectric.buildActivity(TopupDetailActivity.class, detail).setup().get();
        CardDevice.runUntil("the order detail", 5000, () -> orderNo.equals(
                ((TextView) d.findViewById(R.id.order_no)).getText().toString()));
        return d;
    }

    private void refund(TopupDetailActivity d) {
        d.findViewById(R.id.refund_status_button).performClick();
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aPaidOrderThatDidNotLoadTheCardIsRefunded() throws Exception {
        String orderNo = CardDevice.orderOnTheServer();
        CardRoutes.setPaid(orderNo);
        // paid (status 2) but the card was not loaded
        UiNavigator.startInsertTradeRecord(app, orderNo, CardHost.SZT_AID, 1, 5000, 2, "02");
        CardDevice.runStartedServices();

        final TopupDetailActivity d = openFromRecords(orderNo);
        assertEquals(View.VISIBLE, d.findViewById(R.id.refund_status_button).getVisibility());
        refund(d);
        CardDevice.runUntil("the refund", 15000, () -> tradeStatus(orderNo) == 3);
        CardDevice.runUntil("the refund shown", 5000, () -> "Refund requested".equals(
                ((TextView) d.findViewById(R.id.topup_status)).getText().toString()));
    }

    @Test
    public void anOrderTheServerDoesNotKnowIsNotRefunded() throws Exception {
        UiNavigator.startInsertTradeRecord(app, "99999999999999", CardHost.SZT_AID, 1, 5000, 2, "02");
        CardDevice.runStartedServices();

        refund(openFromRecords("99999999999999"));
        final Dialog loading = ShadowDialog.getLatestDialog();
        CardDevice.runUntil("the transit server's answer", 15000, () -> !loading.isShowing());
        assertEquals(2, tradeStatus("99999999999999"));
    }

    @Test
    public void aPaidOrderThatDidNotLoadTheCardIsLoadedOnRetry() throws Exception {
        String orderNo = CardDevice.orderOnTheServer();
        CardRoutes.setPaid(orderNo);
        UiNavigator.startInsertTradeRecord(app, orderNo, CardHost.SZT_AID, 1, 5000, 2, "02");
        CardDevice.runStartedServices();

        TopupDetailActivity d = openFromRecords(orderNo);
        d.findViewById(R.id.main_button).performClick();
        CardDevice.runUntil("the top-up loaded", 20000, () -> tradeStatus(orderNo) == 0);
        assertEquals(1550 + 5000, CardHost.secureElement().applet(CardHost.SZT_AID).balance);
        // the transit server records the 50.00 the app sent
        assertEquals(5000, CardRoutes.amount(orderNo));
    }
}
