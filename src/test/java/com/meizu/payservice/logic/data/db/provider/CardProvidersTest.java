package com.meizu.payservice.logic.data.db.provider;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.meizu.payservice.CardDevice;
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.logic.data.db.CardRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card and trade providers answer queries and take the writes the app sends through WorkerThread. */
@RunWith(RobolectricTestRunner.class)
public class CardProvidersTest {

    @Before
    public void newProcess() throws Exception {
        CardDevice.newProcess();
    }

    private static final String SZT = "535A542E57414C4C45542E454E56";

    private int queryInt(Uri uri, String column) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
        try {
            assertTrue("no row at " + uri, c.moveToFirst());
            return c.getInt(c.getColumnIndexOrThrow(column));
        } finally {
            c.close();
        }
    }

    @Test
    public void cardRowsAndTradesAreWrittenThroughTheWorkerAndReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CardRepository.getInstance(app).saveUnopenCard(SZT, "Transit", 2000, 2, "[]", "400", "1", "{}");
        Uri card = Uri.parse(UriConstants.CardColumns.CARDS_URI + "/" + SZT);
        assertEquals(1, queryInt(card, "card_status"));
        assertEquals(2000, queryInt(card, "card_fee"));

        UiNavigator.startUpdateCardDetail(app, SZT, "30010001", 1500, 0);
        UiNavigator.startInsertTradeRecord(app, "ORD1", SZT, 1, 5000, 2, "02");
        CardDevice.runStartedServices();
        assertEquals(1500, queryInt(card, "card_balance"));
        assertEquals(0, queryInt(card, "card_status"));
        Uri trade = Uri.parse(UriConstants.TradeColumns.TRADE_URI + "/ORD1");
        assertEquals(5000, queryInt(trade, "trade_amount"));
        assertEquals(2, queryInt(trade, "trade_status"));

        // a status update for another trade category leaves this trade as it was
        UiNavigator.startUpdateTradeStatus(app, "ORD1", 0, 3);
        CardDevice.runStartedServices();
        assertEquals(2, queryInt(trade, "trade_status"));
        UiNavigator.startUpdateTradeStatus(app, "ORD1", 1, 3);
        CardDevice.runStartedServices();
        assertEquals(3, queryInt(trade, "trade_status"));
    }

    @Test
    public void theUriAnInsertReturnsAddressesTheInsertedRow() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues card = new ContentValues();
        card.put("card_aid", SZT);
        card.put("card_fee", 2000);
        assertEquals(2000, queryInt(resolver.insert(UriConstants.CardColumns.CARDS_URI, card), "card_fee"));
        ContentValues trade = new ContentValues();
        trade.put("order_no", "ORD2");
        trade.put("card_aid", SZT);
        trade.put("trade_amount", 5000);
        assertEquals(5000, queryInt(resolver.insert(UriConstants.TradeColumns.TRADES_URI, trade), "trade_amount"));
    }
}
