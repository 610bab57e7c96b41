package com.meizu.flyme.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.WalletVerifiedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.host.ShadowAccountApp;
import stubs.host.SyncHost;

/**
 * The "mine" page shows the signed-in account's profile, its assets and earnings and the counts of its
 * businesses from the finance, pay and credit servers; without an account it asks to sign in. The tab screen's
 * last tab hosts it when the H5 mine page is not on the device; the test hosts it as that pager does.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private FragmentActivity activity;

    private View showMine() {
        return showMine("finance,insurance,loan");
    }

    private View showMine(String businesses) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = MineFragment.newInstance(businesses);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment.getView();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What a business row shows at its end. */
    private static String count(View root, int id) {
        ViewGroup card = (ViewGroup) root.findViewById(id);
        return ((TextView) card.getChildAt(1)).getText().toString();
    }

    @Test
    public void showsProfileAssetsAndCountsFromServers() throws Exception {
        final View root = showMine();
        waitFor(() -> root.findViewById(R.id.mine_card_verification).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.mine_card_finance).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.mine_card_loan).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.ll_redeem_layout).getVisibility() == View.VISIBLE);

        assertEquals("User " + SyncHost.UID, text(root, R.id.tv_mine_username));
        assertEquals("138****10001", text(root, R.id.tv_mine_account));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_finance_info).getVisibility());
        assertEquals("¥12680.5", text(root, R.id.tv_mine_total_asset));
        assertEquals("¥1.86", text(root, R.id.tv_mine_yesterday_earning));
        assertEquals("¥680.5", text(root, R.id.tv_mine_accumulated_income));
        // the nearest redeem still to come
        assertEquals("Next redeem on 2099-01-15", text(root, R.id.tv_mine_last_redeem));
        // nothing in transfer, so the finance row shows its count
        assertEquals("2", count(root, R.id.mine_card_finance));
        assertEquals("1", count(root, R.id.mine_card_insurance));
        // a loan past its date shows what is due in place of the count
        assertEquals("1 due", count(root, R.id.mine_card_loan));
        assertEquals("2", count(root, R.id.mine_card_bank_card));

        // the eye hides the amount and shows it again
        root.findViewById(R.id.tv_mine_eye).performClick();
        assertEquals("****", text(root, R.id.tv_mine_total_asset));
        root.findViewById(R.id.tv_mine_eye).performClick();
        assertEquals("¥12680.5", text(root, R.id.tv_mine_total_asset));

        // not yet verified: the row opens the verification screen, which shows the status
        root.findViewById(R.id.mine_card_verification).performClick();
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletVerifiedActivity.class.getName(), verify.getComponent().getClassName());
        WalletVerifiedActivity screen = Robolectric.buildActivity(WalletVerifiedActivity.class, verify).setup().get();
        final TextView status = (TextView) screen.findViewById(R.id.tv_verified_status);
        waitFor(() -> "Not verified".equals(status.getText().toString()));
        assertEquals("Not verified", status.getText().toString());
    }

    @Test
    public void aSingleBusinessShowsItsAssetsAndCount() throws Exception {
        // the tab screen has one business page only, so its tags hold no comma
        final View root = showMine("finance");
        waitFor(() -> root.findViewById(R.id.mine_card_finance).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.btn_finance_info).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_finance_info).getVisibility());
        assertEquals("¥12680.5", text(root, R.id.tv_mine_total_asset));
        assertEquals("2", count(root, R.id.mine_card_finance));
    }

    @Test
    public void withoutAccountAsksToSignIn() throws Exception {
        SyncHost.signOut((Application) RuntimeEnvironment.getApplication());
        View root = showMine();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Sign in / Register", text(root, R.id.tv_mine_username));
        assertEquals(View.GONE, root.findViewById(R.id.btn_finance_info).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.mine_card_bank_card).getVisibility());

        root.findViewById(R.id.btn_user_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(ShadowAccountApp.ACTION_SIGN_IN, login.getAction());
    }
}
