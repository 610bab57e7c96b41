package com.meizu.flyme.wallet.hybrid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.hybrid.bridge.WebViewBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The web container opened by its action loads its url, answers the page's "android" object and its
 * alerts (the object only for pages of its url's site), and takes the object away when it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletWebActivityTest {

    private static final String URL = "https://wallet.example/help.html";
    private static final String ELSEWHERE = "https://elsewhere.example/offer.html";

    private ActivityController<WalletWebActivity> open(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the action opens the web container", info);
        intent.setClassName(RuntimeEnvironment.getApplication(), info.activityInfo.name);
        return Robolectric.buildActivity(WalletWebActivity.class, intent).setup();
    }

    @Test
    public void loadsItsUrlAndAnswersThePage() {
        ActivityController<WalletWebActivity> controller = open(
                WalletWebActivity.createIntent(URL, false, true, "Wallet", "Help"));
        WalletWebFragment fragment = (WalletWebFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("TAG_FRAGMENT");
        WebView webView = (WebView) fragment.getView().findViewById(R.id.webview);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        // the page's script object shows the page's message
        ((WebViewBridge) shadowOf(webView).getJavascriptInterface("android")).showAlertDialog("Card added");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Card added", shadowOf(dialog).getMessage().toString());

        // a script alert is answered, so the page's script goes on
        final boolean[] answered = {false};
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                answered[0] = true;
            }
        });
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, URL, "Saved", result);
        assertTrue(answered[0]);

        controller.pause().stop().destroy();
        assertNull(shadowOf(webView).getJavascriptInterface("android"));
    }

    @Test
    public void aPageFromElsewhereGetsNoAnswerFromTheScriptObject() {
        ActivityController<WalletWebActivity> controller = open(
                WalletWebActivity.createIntent(URL, false, true, "Wallet", "Help"));
        WebView webView = webViewOf(controller);
        WebViewBridge bridge = (WebViewBridge) shadowOf(webView).getJavascriptInterface("android");

        // the user follows a link to another site, which loads in the same view
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl(ELSEWHERE);
        shadowOf(Looper.getMainLooper()).idle();
        bridge.showAlertDialog("Card added");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // another page of the wallet's site is answered again
        webView.loadUrl("https://wallet.example/cards.html");
        shadowOf(Looper.getMainLooper()).idle();
        bridge.showAlertDialog("Card added");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Card added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aLinkElsewhereOpenedInANewContainerGetsNoAnswerFromTheScriptObject() {
        ActivityController<WalletWebActivity> controller = open(
                WalletWebActivity.createIntent(URL, true, true, "Wallet", "Help"));
        WebView webView = webViewOf(controller);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, ELSEWHERE));
        ActivityController<WalletWebActivity> linked = open(shadowOf(controller.get()).getNextStartedActivity());
        WebView linkedView = webViewOf(linked);
        assertEquals(ELSEWHERE, shadowOf(linkedView).getLastLoadedUrl());

        ((WebViewBridge) shadowOf(linkedView).getJavascriptInterface("android")).showAlertDialog("Card added");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        linked.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    private static WebView webViewOf(ActivityController<WalletWebActivity> controller) {
        WalletWebFragment fragment = (WalletWebFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("TAG_FRAGMENT");
        shadowOf(Looper.getMainLooper()).idle();
        return (WebView) fragment.getView().findViewById(R.id.webview);
    }

    @Test
    public void aConfirmTheUserCancelsIsAnsweredCancelled() {
        ActivityController<WalletWebActivity> controller = open(
                WalletWebActivity.createIntent(URL, false, true, "Wallet", "Pay"));
        WalletWebFragment fragment = (WalletWebFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("TAG_FRAGMENT");
        WebView webView = (WebView) fragment.getView().findViewById(R.id.webview);
        shadowOf(Looper.getMainLooper()).idle();

        // the page asks before paying; the user taps cancel, and the page's script hears it
        JsResult result = new JsResult(r -> { });
        shadowOf(webView).getWebChromeClient().onJsConfirm(webView, URL, "Pay 10.00?", result);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean cancelled = shadowOf(result).wasCancelled();

        controller.pause().stop().destroy();
        assertTrue(cancelled);
    }

    @Test
    public void withoutUrlNothingLoadsAndBackCloses() {
        Intent intent = new Intent("com.meizu.flyme.wallet.webview");
        ActivityController<WalletWebActivity> controller = open(intent);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT"));
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
