package com.velrodor.investmentadviser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The adviser container opens its article page for the user and channel, and its JS plugins answer the
 * page's prompt("up://[...]") calls through window.upCallback; Navigation.showImage opens the image viewer;
 * UPOrder.payOrder pays through the pay server and the Alipay stand-in, and the result page loads.
 */
@RunWith(RobolectricTestRunner.class)
public class UpWebViewActivityTest {

    private Application app;
    private UpWebViewActivity activity;
    private String firstPage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdviserPageLauncher.setUid("wx-user-1");
        AdviserPageLauncher.setNewsType("201");
        AdviserPageLauncher.setPayEnabled(false);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AdviserPageLauncher.openArticle(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UpWebViewActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<UpWebViewActivity> controller =
                Robolectric.buildActivity(UpWebViewActivity.class, intent).create();
        activity = controller.get();
        firstPage = shadowOf(activity.webView).getLastLoadedUrl();
        controller.start().resume().visible();
    }

    /** Sends what the page's bridge script sends and returns the script the container answers with. */
    private String call(String method, JSONObject args) throws Exception {
        String message = new org.json.JSONArray().put(method).put(args.toString()).toString();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
            }
        });
        assertTrue(chrome.onJsPrompt(activity.webView, "", "", "up://" + message, result));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void opensTheChannelPageAndAnswersPlugins() throws Exception {
        assertTrue(firstPage, firstPage.startsWith("https://advisor.upchinapro.com/mz/info/201?openid=wx-user-1&sign="));

        String answer = call("TAF.getXUA", new JSONObject().put("callbackId", "7"));
        assertTrue(answer, answer.startsWith("javascript:window.upCallback(\"7\",{\"ret\":"));

        answer = call("network.getConnectionInfo", new JSONObject().put("callbackId", "8"));
        assertTrue(answer, answer.startsWith("javascript:window.upCallback(\"8\",{\"ret\":\""));
    }

    @Test
    public void unknownModuleGetsAnError() throws Exception {
        String answer = call("Nothing.here", new JSONObject().put("callbackId", "9"));
        assertTrue(answer, answer.contains("\"9\",{\"error\":\"no such module: Nothing.here\"}"));
    }

    @Test
    public void reloadAfterALoadErrorShowsThePageAgain() {
        View errorContainer = ((ViewGroup) activity.webView.getParent()).getChildAt(1);
        activity.onReceivedError(activity.webView, -2, "offline", firstPage);
        assertEquals(View.VISIBLE, errorContainer.getVisibility());
        activity.reload();
        activity.notifyPageFinished(activity.webView, firstPage);
        assertEquals(View.GONE, errorContainer.getVisibility());
    }

    @Test
    public void h5LinkWithoutItsAddressClosesTheContainer() {
        assertTrue(activity.shouldOverrideUrl(activity.webView, "openurl:fun=H5&id=7"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showImageOpensTheViewerAtTheChosenPicture() throws Exception {
        call("Navigation.showImage", new JSONObject().put("callbackId", "10")
                .put("imgList", "https://cdn.example/a.png,https://cdn.example/b.png").put("curIndex", 1));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(viewer);
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get();
        assertEquals(2, pager.viewPager.getAdapter().getCount());
        assertEquals(1, pager.viewPager.getCurrentItem());
    }

    @Test
    public void payOrderPaidByTheTestLoadsTheResultPage() throws Exception {
        call("UPUser.setUserInfo", new JSONObject().put("callbackId", "11").put("uid", "u1").put("channelId", "meizu")
                .put("resultUrl", "https://advisor.example/order/result"));
        com.alipay.sdk.app.PayTask.answerNext("9000");
        call("UPOrder.payOrder", new JSONObject().put("callbackId", "12").put("fee", "0.01").put("pay_channel", "ALI")
                .put("order_no", "7001").put("prdt_desc", "plan"));
        String page = "";
        for (int i = 0; i < 200 && !page.startsWith("https://advisor.example/order/result"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = String.valueOf(shadowOf(activity.webView).getLastLoadedUrl());
        }
        assertTrue(page, page.startsWith("https://advisor.example/order/result?openid=wx-user-1&sign="));
        assertTrue(page, page.endsWith("&order_no=7001"));
    }
}
