package com.velrodor.third.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.velrodor.market.L2LoginManager;
import com.velrodor.third.activity.UPStockMainActivity;
import com.velrodor.third.log.LoginLogStore;
import com.velrodor.third.manager.api.LoginListener;
import com.velrodor.third.manager.user.UserInfo;
import com.velrodor.third.manager.user.UserInfoParser;
import com.velrodor.third.test.UPStockLoginActivity;
import com.velrodor.upstocksdk.R;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.SyncHost;

/**
 * With the wallet's account signed in, opening the stock home signs in through the partner sign-in
 * (authorize address, the account token turned into a code, the code exchanged for the user), sets the user and
 * broadcasts the login state; without an account the account app's sign-in is asked for and cancelling it fails
 * the login; the login screen signs in with its param's funKey; the sign-in reply parser refuses bad JSON; an
 * account with L2 rights starts the L2 session.
 */
@RunWith(RobolectricTestRunner.class)
// by name: the L2 session test first, as L2LoginManager registers its receiver once per process (with the first app)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ThirdLoginManagerTest {

    private Integer loginState;

    @Before
    public void freshSdk() {
        VelroDorLauncher.release();
    }

    private void await(Object[] done, Activity activity) throws InterruptedException {
        for (int i = 0; i < 300 && done[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity != null && shadowOf(activity).peekNextStartedActivityForResult() != null) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Registers for the login state broadcast; the returned slot takes its intent, loginState its state. */
    private Object[] loginBroadcast() {
        final Object[] done = new Object[1];
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loginState = intent.getIntExtra("key_login_state", -1);
                done[0] = intent;
            }
        }, new IntentFilter("USER_LOGIN_STATE_CHANGE_ACTION"));
        return done;
    }

    @Test
    public void openingTheStockHomeSignsInAndBroadcastsTheState() throws Exception {
        final Object[] done = loginBroadcast();
        Intent intent = VelroDorLauncher.createIntent(RuntimeEnvironment.getApplication())
                .setData(Uri.parse("velrodor://market/tab?type=optional"));
        UPStockMainActivity home = Robolectric.buildActivity(UPStockMainActivity.class, intent).setup().get();
        await(done, null);

        assertEquals(Integer.valueOf(0), loginState);
        UserInfo user = ThirdLoginManager.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo();
        assertNotNull(user);
        assertEquals(0, user.resultCode);
        assertTrue(user.uid.startsWith("up"));
        assertEquals("meizu", user.channelId);
        assertEquals(user.uid, LoginLogStore.getEntries().get(0).getUid());

        // signed in, "my" opens the user's adviser centre
        shadowOf(Looper.getMainLooper()).idleFor(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        home.findViewById(com.velrodor.upstocksdk.R.id.iv_my).performClick();
        Intent centre = shadowOf(home).getNextStartedActivity();
        while (centre != null && centre.getComponent() == null) {
            centre = shadowOf(home).getNextStartedActivity();
        }
        assertEquals("com.velrodor.investmentadviser.UpWebViewActivity", centre.getComponent().getClassName());
        assertEquals(user.openId, centre.getStringExtra("UID"));
    }

    @Test
    public void anAccountWithL2RightsStartsTheL2Session() throws Exception {
        // the app runs in the process named after its package, so the stock start sets up the L2 session
        SyncHost.signIn(RuntimeEnvironment.getApplication(), "10002", "tk-10002");
        final Object[] done = loginBroadcast();
        assertFalse(L2LoginManager.isL2Enabled());
        Intent intent = VelroDorLauncher.createIntent(RuntimeEnvironment.getApplication())
                .setData(Uri.parse("velrodor://market/tab?type=optional"));
        Robolectric.buildActivity(UPStockMainActivity.class, intent).setup();
        await(done, null);
        shadowOf(Looper.getMainLooper()).idle();
        // the L2 receiver took the sign-in of the account with L2 rights
        assertTrue(L2LoginManager.isL2Enabled());
    }

    @Test
    public void withoutAnAccountCancellingTheAccountSignInFailsTheLogin() throws Exception {
        SyncHost.signOut(RuntimeEnvironment.getApplication());
        VelroDorLauncher.createIntent(RuntimeEnvironment.getApplication());
        final Object[] done = new Object[1];
        final boolean[] success = new boolean[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginListener listener = new LoginListener() {
            @Override
            public void onLoginResult(boolean ok, String errorMsg) {
                success[0] = ok;
                done[0] = errorMsg;
            }
        };
        FunctionManager.getInstance().openFunction(activity, 9000, "{\"funKey\": { \"funID\": \"0\" }}", listener);
        await(done, activity);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(signIn);
        ThirdLoginManager.getInstance(activity).onActivityResult(9000, Activity.RESULT_CANCELED, null);
        await(done, null);
        assertNotNull(done[0]);
        assertFalse(success[0]);
        assertNull(ThirdLoginManager.getInstance(activity).getLoginInfo());
    }

    @Test
    public void confirmingTheLoginScreenSignsInWithTheFunKeyOfItsParam() throws Exception {
        VelroDorLauncher.createIntent(RuntimeEnvironment.getApplication());
        final Object[] done = loginBroadcast();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UPStockLoginActivity.class).putExtra("param", "7");
        UPStockLoginActivity screen = Robolectric.buildActivity(UPStockLoginActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.up_adv_et_input)).setText("10001");
        screen.findViewById(R.id.up_adv_dialog_btn_confirm).performClick();
        await(done, null);
        assertEquals("7", ThirdLoginManager.getInstance(screen).getLoginInfo().funKey.funId);
    }

    @Test
    public void badSignInReplyIsRefused() {
        assertNull(UserInfoParser.parseUserInfo(new UserInfo(), "<html>busy</html>"));
    }
}
