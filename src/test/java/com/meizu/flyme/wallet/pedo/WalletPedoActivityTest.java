package com.meizu.flyme.wallet.pedo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import com.meizu.flyme.stepinsurancelib.R;
import com.meizu.flyme.stepinsurancelib.activity.PedoEnvSetupActivity;
import com.meizu.flyme.stepinsurancelib.hybrid.ZhongAnJsObject;
import com.meizu.flyme.stepinsurancelib.pedometer.PedoHelper;
import com.meizu.flyme.stepinsurancelib.pedometer.StepRecord;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubs.host.Host;

/**
 * The step insurance screen, started by its action with an account, loads the insurer's page, which reads
 * the day's steps from the pedometer app; without the pedometer app the page's call opens the setup wizard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPedoActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = (Application) RuntimeEnvironment.getApplication();
        Host.up(app);
        // the account app has a signed-in account with a token for the wallet
        AccountManager am = AccountManager.get(app);
        Account account = new Account("10001", "com.meizu.account");
        if (am.getAccountsByType("com.meizu.account").length == 0) {
            shadowOf(am).addAccount(account);
            am.setAuthToken(account, "basic wallet_trust", "tk-10001");
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private WalletPedoActivity openInsurerPage() throws Exception {
        Intent intent = new Intent("com.meizu.flyme.wallet.insurance.step");
        intent.setPackage(app.getPackageName());
        assertNotNull("the action is served", app.getPackageManager().resolveActivity(intent, 0));
        final WalletPedoActivity activity = Robolectric.buildActivity(WalletPedoActivity.class, intent).setup().get();
        final ShadowWebView page = shadowOf(web(activity));
        waitFor(() -> String.valueOf(page.getLastLoadedUrl()).startsWith("https://finance.example/"));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("https://finance.example/insurance/zhongan/step?uid="));
        return activity;
    }

    private static WebView web(WalletPedoActivity activity) {
        return (WebView) activity.findViewById(R.id.sil_webview);
    }

    @Test
    public void insurerPageReadsTodaysStepsFromPedometer() throws Exception {
        WalletPedoActivity activity = openInsurerPage();
        ZhongAnJsObject js = (ZhongAnJsObject) shadowOf(web(activity)).getJavascriptInterface("ZhongAnJsObject");
        JSONObject steps = new JSONObject(js.getStepInfo());
        assertEquals(8421, steps.getInt("steps"));
        assertEquals(336, steps.getInt("calories"));
        assertEquals("pedo-7f31", steps.getString("openId"));
        assertTrue(steps.getString("startTime").endsWith(" 09:00:00"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutPedometerAppThePageCallOpensSetup() throws Exception {
        WalletPedoActivity activity = openInsurerPage();
        shadowOf(app.getPackageManager()).removePackage("com.meizu.net.pedometer");
        ZhongAnJsObject js = (ZhongAnJsObject) shadowOf(web(activity)).getJavascriptInterface("ZhongAnJsObject");
        assertEquals(0, new JSONObject(js.getStepInfo()).getInt("steps"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertNotNull(setup);
        assertEquals(PedoEnvSetupActivity.class.getName(), setup.getComponent().getClassName());

        PedoEnvSetupActivity wizard = Robolectric.buildActivity(PedoEnvSetupActivity.class, setup).setup().get();
        assertEquals("Install pedometer", ((Button) wizard.findViewById(R.id.sil_btn_next)).getText().toString());
    }

    @Test
    public void dayWithoutPedometerDataReportsNothing() {
        PedoHelper helper = new PedoHelper(app);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        StepRecord record = helper.buildRecord(yesterday, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));
        assertEquals(0, record.steps);
        assertEquals(0, record.calories);
        assertEquals("", record.startTime);
        assertEquals("pedo-7f31", helper.getOpenId());
    }
}
