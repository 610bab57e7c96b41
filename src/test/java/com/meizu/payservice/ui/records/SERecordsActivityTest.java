package com.meizu.payservice.ui.records;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.payservice.CardDevice;
import com.meizu.payservice.R;
import com.meizu.payservice.logic.data.sp.CardWalletManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.host.CardHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The directly read card's purchase log (one APDU per record) and load log (one batch APDU
 * with balances before and after) become records, newest first, with signed amounts.
 */
@RunWith(RobolectricTestRunner.class)
public class SERecordsActivityTest {

    @Before
    public void newProcess() throws Exception {
        CardDevice.newProcess();
    }

    @Test
    public void purchaseAndLoadLogsReadOverTheReader() throws Exception {
        CardHost.secureElement().install(CardHost.PSE_AID, 3000);
        CardHost.secureElement().transact(CardHost.PSE_AID, "20261203101500", 350, 2, "");
        CardHost.secureElement().transact(CardHost.PSE_AID, "20261204120000", 2000, 1, "");
        CardWalletManager.init(RuntimeEnvironment.getApplication());
        CardDevice.runUntil("the card wallet service", 10000, () -> CardWalletManager.getService() != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SERecordsActivity.class)
                .putExtra("CARD_AID", CardHost.PSE_AID).putExtra("SP_ID", "1");
        SERecordsActivity activity = Robolectric.buildActivity(SERecordsActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list);
        CardDevice.runUntil("the two records", 15000, () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        View load = list.getAdapter().getView(0, null, list);
        assertEquals("+20.00 yuan", ((TextView) load.findViewById(R.id.trade_amount)).getText().toString());
        assertEquals("2026-12-04 12:00:00", ((TextView) load.findViewById(R.id.trade_time)).getText().toString());
        View purchase = list.getAdapter().getView(1, null, list);
        assertEquals("-3.50 yuan", ((TextView) purchase.findViewById(R.id.trade_amount)).getText().toString());
        assertEquals("2026-12-03 10:15:00", ((TextView) purchase.findViewById(R.id.trade_time)).getText().toString());
    }

    @Test
    public void recordsOpenedBeforeTheServiceIsBoundSayTheyCouldNotLoad() throws Exception {
        // the card wallet service is not bound yet in this new process
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SERecordsActivity.class)
                .putExtra("CARD_AID", CardHost.PSE_AID).putExtra("SP_ID", "1");
        Robolectric.buildActivity(SERecordsActivity.class, intent).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Could not load the records", ShadowToast.getTextOfLatestToast());
    }
}
