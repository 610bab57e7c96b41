package com.meizu.flyme.wallet.activity;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.fragment.CardStateErrorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.CardHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The records screen of a card asks the card wallet service for the card's records and shows those that
 * arrive on the event bus; with NFC off it shows the error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TransRecordActivityTest {

    @Before
    public void newProcess() throws Exception {
        CardListActivityTest.newWalletProcess();
    }

    @After
    public void stopCardService() {
        CardListActivityTest.stopWallet();
    }

    private static Intent records(String aid) {
        return new Intent(RuntimeEnvironment.getApplication(), TransRecordActivity.class).putExtra("appletID", aid);
    }

    @Test
    public void theCardsRecordsAreShown() throws Exception {
        CardHost.secureElement().install(CardHost.SZT_AID, 5000);
        CardHost.secureElement().transact(CardHost.SZT_AID, "20261214083000", 250, 2, "bus 12");
        CardHost.secureElement().transact(CardHost.SZT_AID, "20261214180000", 2000, 1, "station");
        CardListActivityTest.startWallet();

        final TransRecordActivity activity = Robolectric.buildActivity(TransRecordActivity.class,
                records(CardHost.SZT_AID)).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        CardListActivityTest.runUntil("the records", 20000, () -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingViewLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());

        // newest first: the top-up is shown as "+", the purchase as "-"
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(((TextView) row.itemView.findViewById(R.id.trade_amount)).getText().toString().startsWith("+20.0"));
        list.getAdapter().bindViewHolder(row, 1);
        assertTrue(((TextView) row.itemView.findViewById(R.id.trade_amount)).getText().toString().startsWith("-2.5"));
    }

    @Test
    public void withNfcOffTheErrorScreenIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        CardHost.setNfcEnabled(app, false);
        TransRecordActivity activity = Robolectric.buildActivity(TransRecordActivity.class,
                records(CardHost.SZT_AID)).setup().get();
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof CardStateErrorFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }
}
