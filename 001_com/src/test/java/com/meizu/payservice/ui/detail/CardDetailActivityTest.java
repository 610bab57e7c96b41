package com.meizu.payservice.ui.detail;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.meizu.payservice.CardDevice;
import com.meizu.payservice.R;
import com.meizu.payservice.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.CardHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J22: the card detail shows the balance the secure element holds; a paid top-up loads the card. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailActivityTest {

    private CardDetailActivity detail;

    @Before
    public void openTheCardFromHome() throws Exception {
        CardDevice.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        // the account app gives the signed-in account a token for the card service's scope
        AccountManager am = AccountManager.get(app);
        Account account = am.getAccountsByType("com.meizu.account")[0];
        am.setAuthToken(account, "basic", "tk-card");
        CardHost.secureElement().install(CardHost.SZT_AID, 1550);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.list);
        CardDevice.runUntil("the opened card", 20000, () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), open.getComponent().getClassName());
        detail = Robolectric.buildActivity(CardDetailActivity.class, open).setup().get();
    }

    private String balance() {
        return ((TextView) detail.findViewById(R.id.balance)).getText().toString();
    }

    @Test
    public void aPaidTopUpLoadsTheCard() throws Exception {
        CardDevice.runUntil("the balance", 5000, () -> "15.50 yuan".equals(balance()));

        detail.findViewById(R.id.main_button).performClick();
        CardDevice.runUntil("the amount dialog", 5000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.topup_amount_50).performClick();
        PayTask.answerNext("9000");
        dialog.findViewById(R.id.pay_button).performClick();

        CardDevice.runUntil("the loaded balance", 30000, () -> "65.50 yuan".equals(balance()));
        assertEquals(6550, CardHost.secureElement().applet(CardHost.SZT_AID).balance);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TopupDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNfcOffTheTopUpAsksToSwitchItOn() throws Exception {
        CardHost.setNfcEnabled(RuntimeEnvironment.getApplication(), false);
        detail.findViewById(R.id.main_button).performClick();
        CardDevice.runUntil("the NFC dialog", 5000, () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1550, CardHost.secureElement().applet(CardHost.SZT_AID).balance);
    }
}
