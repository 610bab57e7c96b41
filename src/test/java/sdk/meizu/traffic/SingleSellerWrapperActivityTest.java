package sdk.meizu.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meizu.hybrid.method.JsToAndroidBridge;
import com.meizu.hybrid.ui.HybridFragment;
import com.meizu.open.pay.hybrid.ui.PayAlertActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.host.Host;

/**
 * The phone recharge screen shows the page once the account is known; the page reads the phone's number
 * and places its order through the pay helper (the cashier opens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleSellerWrapperActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = (Application) RuntimeEnvironment.getApplication();
        // the token holder outlives a test's application: start each test with a fresh one
        java.lang.reflect.Field holder = sdk.meizu.traffic.auth.UserManager.class.getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, null);
        Host.up(app);
        AccountManager am = AccountManager.get(app);
        if (am.getAccountsByType("com.meizu.account").length == 0) {
            Account account = new Account("10001", "com.meizu.account");
            shadowOf(am).addAccount(account);
            am.setAuthToken(account, "basic wallet_trust", "tk-10001");
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private SingleSellerWrapperActivity open() throws Exception {
        Intent intent = new Intent(app, SingleSellerWrapperActivity.class)
                .putExtra("url", RechargeItem.buildRechargeUrl("https://recharge.example/html/tel.html", "wallet", "13800138000"))
                .putExtra("title", "Top up");
        return Robolectric.buildActivity(SingleSellerWrapperActivity.class, intent).setup().get();
    }

    @Test
    public void telPageShowsNumberAndPlacesOrder() throws Exception {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number("+86 138-0013-8000");
        final SingleSellerWrapperActivity activity = open();
        final WebView[] web = new WebView[1];
        waitFor(() -> {
            web[0] = findWebView(activity.getWindow().getDecorView());
            return web[0] != null && String.valueOf(shadowOf(web[0]).getLastLoadedUrl()).startsWith("https://recharge.example/");
        });
        ShadowWebView page = shadowOf(web[0]);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("https://recharge.example/html/tel.html?"));

        JsToAndroidBridge bridge = (JsToAndroidBridge) page.getJavascriptInterface("androidJs");
        bridge.invoke("getDefaultNumber", "{}", "onNumber");
        waitFor(() -> String.valueOf(page.getLastLoadedUrl()).contains("onNumber"));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("\"13800138000\""));

        bridge.invoke("pay", "{\"order\":\"{\\\"out_trade_no\\\":\\\"T100\\\",\\\"total_fee\\\":\\\"30.00\\\"}\"}", "onPaid");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertNotNull(cashier);
        assertEquals(PayAlertActivity.class.getName(), cashier.getComponent().getClassName());
    }

    @Test
    public void backTwiceAnswersTheFirstOpener() throws Exception {
        final SingleSellerWrapperActivity activity = open();
        waitFor(() -> {
            WebView w = findWebView(activity.getWindow().getDecorView());
            return w != null && String.valueOf(shadowOf(w).getLastLoadedUrl()).startsWith("https://recharge.example/");
        });
        final FragmentManager fm = activity.getSupportFragmentManager();
        HybridFragment first = (HybridFragment) fm.getFragments().get(0);
        // the first page opens a second, which opens a third, each waiting for its page's result
        ((JsToAndroidBridge) shadowOf(first.hybridView.getWebView()).getJavascriptInterface("androidJs")).invoke(
                "startPageWithCallback", "{\"url\":\"https://recharge.example/html/b.html\",\"start_type\":\"0\",\"data\":{}}", "onB");
        waitFor(() -> fm.findFragmentByTag("https://recharge.example/html/b.html") != null);
        HybridFragment second = (HybridFragment) fm.findFragmentByTag("https://recharge.example/html/b.html");
        ((JsToAndroidBridge) shadowOf(second.hybridView.getWebView()).getJavascriptInterface("androidJs")).invoke(
                "startPageWithCallback", "{\"url\":\"https://recharge.example/html/c.html\",\"start_type\":\"0\",\"data\":{}}", "onC");
        waitFor(() -> fm.findFragmentByTag("https://recharge.example/html/c.html") != null);

        activity.onBackPressed();
        waitFor(() -> fm.findFragmentByTag("https://recharge.example/html/c.html") == null);
        activity.onBackPressed();

        assertEquals("javascript:onB(\"\")", shadowOf(first.hybridView.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void withoutAccountThePageStaysHidden() throws Exception {
        AccountManager am = AccountManager.get(app);
        for (Account a : am.getAccountsByType("com.meizu.account")) {
            am.removeAccountExplicitly(a);
        }
        SingleSellerWrapperActivity activity = open();
        waitFor(() -> false);
        WebView web = findWebView(activity.getWindow().getDecorView());
        assertTrue(web == null || !String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("https://recharge.example/"));
    }
}
