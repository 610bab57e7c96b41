package com.meizu.open.pay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.meizu.account.pay.ExtPayResultListener;
import com.meizu.account.pay.PayResultListener;
import com.meizu.open.pay.hybrid.method.JsToAndroidBridge;
import com.meizu.open.pay.hybrid.ui.PayAlertActivity;
import com.meizu.pay.FlymePayCallback;
import com.meizu.pay.PayLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import stubs.host.Host;
import stubs.host.PayHost;

/**
 * A pay request from the wallet goes through PayHelper to the cashier page and its result comes back; the
 * system pay service (com.meizu.pay) answers unpaid unless set paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayHelperTest {

    private Activity caller;
    private final int[] result = {-1};
    private final String[] resultMsg = new String[1];

    @Before
    public void setUp() {
        Host.up((Application) RuntimeEnvironment.getApplication());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PayResultListener listener() {
        return new PayResultListener() {
            @Override
            public void onPayResult(int code, String bill, String msg) {
                result[0] = code;
                resultMsg[0] = msg;
            }
        };
    }

    /** Runs the main looper until the condition holds (the cashier works on background threads). */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<PayAlertActivity> openCashier() {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(PayAlertActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pay.html", intent.getStringExtra("url"));
        return Robolectric.buildActivity(PayAlertActivity.class, intent).setup();
    }

    private static WebView pageOf(final ActivityController<PayAlertActivity> cashier) throws Exception {
        final WebView[] web = new WebView[1];
        waitFor(() -> {
            web[0] = findWebView(cashier.get().getWindow().getDecorView());
            return web[0] != null;
        });
        assertNotNull("cashier page shown", web[0]);
        return web[0];
    }

    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void payOpensCashierAndPageResultReachesCaller() throws Exception {
        PayHelper.pay(caller, "{\"order_id\":\"A1001\",\"amount\":\"12.00\"}", "token-1", listener());
        ActivityController<PayAlertActivity> cashier = openCashier();
        WebView web = pageOf(cashier);
        ShadowWebView page = shadowOf(web);
        // the page was told it is shown
        assertEquals("javascript:android.onPageShow()", page.getLastLoadedUrl());

        // the page pays with Alipay: the stand-in answers unpaid, the page hears "cancel"
        JsToAndroidBridge bridge = (JsToAndroidBridge) page.getJavascriptInterface("androidJs");
        bridge.invoke("thirdPartyPay", "{\"payType\":\"WAP_CLIENTALIPAY\",\"order_info\":{\"orderInfo\":\"partner%3D1\"}}", "onThird");
        waitFor(() -> String.valueOf(page.getLastLoadedUrl()).startsWith("javascript:onThird("));
        assertEquals("javascript:onThird(\"cancel\",\"\")", page.getLastLoadedUrl());

        // the page ends with the user's cancel: the caller hears code 2 and the cashier closes
        bridge.invoke("onPayResult", "{\"result\":\"2\",\"order_info\":{},\"message\":\"cancelled\"}", "");
        waitFor(() -> result[0] != -1);
        assertEquals(2, result[0]);
        assertEquals("cancelled", resultMsg[0]);
        assertTrue(cashier.get().isFinishing());
    }

    @Test
    public void payWithoutNetworkReportsNoNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) caller.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        PayHelper.payByExt(caller, "{\"order_id\":\"A1002\"}", "token-1", new ExtPayResultListener() {
            @Override
            public void onExtPayResult(int code, String bill, String msg) {
                result[0] = code;
            }
        });
        ActivityController<PayAlertActivity> cashier = openCashier();
        waitFor(() -> result[0] != -1);
        assertEquals(1, result[0]);
        assertTrue(cashier.get().isFinishing());
    }

    @Test
    public void alipayPaidOnlyWhenTestSetsIt() throws Exception {
        PayHelper.pay(caller, "{\"order_id\":\"A1003\"}", "token-1", listener());
        ShadowWebView page = shadowOf(pageOf(openCashier()));
        JsToAndroidBridge bridge = (JsToAndroidBridge) page.getJavascriptInterface("androidJs");
        PayTask.answerNext("9000");
        bridge.invoke("thirdPartyPay", "{\"payType\":\"WAP_CLIENTALIPAY\",\"order_info\":{\"orderInfo\":\"partner%3D1\"}}", "onThird");
        waitFor(() -> String.valueOf(page.getLastLoadedUrl()).startsWith("javascript:onThird("));
        assertEquals("javascript:onThird(\"success\",\"\")", page.getLastLoadedUrl());
    }

    @Test
    public void systemPayAnswersUnpaidUnlessSetPaid() throws Exception {
        final int[] code = {-1};
        FlymePayCallback cb = new FlymePayCallback() {
            @Override
            public void onResult(int resultCode, String orderInfo, String msg) {
                code[0] = resultCode;
            }
        };
        PayLauncher.pay(caller, "{\"order_id\":\"S1\"}", cb);
        waitFor(() -> code[0] != -1);
        assertEquals(2, code[0]);

        code[0] = -1;
        PayHost.setSystemPayPaid(true);
        PayLauncher.pay(caller, "{\"order_id\":\"S2\"}", cb);
        waitFor(() -> code[0] != -1);
        assertEquals(0, code[0]);
    }

    @Test
    public void cashierSignsParamsAndRefusesTamperedOnes() throws Exception {
        PayHelper.pay(caller, "{\"order_id\":\"A1004\"}", "token-1", listener());
        ShadowWebView page = shadowOf(pageOf(openCashier()));
        JsToAndroidBridge bridge = (JsToAndroidBridge) page.getJavascriptInterface("androidJs");
        // sorted by name, joined as k=v&k=v, the key appended, then MD5
        bridge.invoke("signParams", "{\"params\":{\"b\":\"2\",\"a\":\"1\"},\"key\":\"k9\"}", "onSign");
        waitFor(() -> String.valueOf(page.getLastLoadedUrl()).startsWith("javascript:onSign("));
        String sign = md5("a=1&b=2k9");
        assertEquals("javascript:onSign(\"" + sign + "\")", page.getLastLoadedUrl());

        bridge.invoke("checkParamsSign", "{\"params\":{\"a\":\"1\",\"b\":\"2\",\"sign\":\"" + sign + "\"},\"key\":\"k9\"}", "onCheck");
        waitFor(() -> String.valueOf(page.getLastLoadedUrl()).startsWith("javascript:onCheck("));
        assertEquals("javascript:onCheck(\"true\")", page.getLastLoadedUrl());

        bridge.invoke("checkParamsSign", "{\"params\":{\"a\":\"1\",\"b\":\"3\",\"sign\":\"" + sign + "\"},\"key\":\"k9\"}", "onCheck2");
        waitFor(() -> String.valueOf(page.getLastLoadedUrl()).startsWith("javascript:onCheck2("));
        assertEquals("javascript:onCheck2(\"false\")", page.getLastLoadedUrl());
    }

    @Test
    public void backFromTwoNestedPagesAnswersEachOpener() throws Exception {
        PayHelper.pay(caller, "{\"order_id\":\"A1005\"}", "token-1", listener());
        ActivityController<PayAlertActivity> cashier = openCashier();
        WebView a = pageOf(cashier);
        // page A opens B in the same cashier for a result, and B opens C the same way
        WebView b = openForResult(cashier, a, "b.html", "onB");
        WebView c = openForResult(cashier, b, "c.html", "onC");

        cashier.get().onBackPressed();
        waitFor(() -> findWebView(cashier.get().getWindow().getDecorView()) == b);
        assertEquals("javascript:onC(\"\")", shadowOf(b).getLastLoadedUrl());
        cashier.get().onBackPressed();
        waitFor(() -> findWebView(cashier.get().getWindow().getDecorView()) == a);
        assertEquals("javascript:onB(\"\")", shadowOf(a).getLastLoadedUrl());
    }

    private static WebView openForResult(final ActivityController<PayAlertActivity> cashier, final WebView from,
                                         String url, String callback) throws Exception {
        JsToAndroidBridge bridge = (JsToAndroidBridge) shadowOf(from).getJavascriptInterface("androidJs");
        bridge.invoke("startPageWithCallback", "{\"url\":\"" + url + "\",\"start_type\":\"0\",\"data\":{}}", callback);
        final WebView[] web = new WebView[1];
        waitFor(() -> {
            web[0] = findWebView(cashier.get().getWindow().getDecorView());
            return web[0] != null && web[0] != from;
        });
        assertTrue("page " + url + " shown", web[0] != from);
        return web[0];
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
