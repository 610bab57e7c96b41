package com.meizu.hybrid.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.meizu.hybrid.JsCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The page's calls on "androidJs": dispatch by method name, JSON fields bound by @Parameter, and the answer
 * run back in the page through the callback the page named.
 */
@RunWith(RobolectricTestRunner.class)
public class JsToAndroidBridgeTest {

    private WebView webView;
    private BaseNativeInterface nativeInterface;
    private String toasted;

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        nativeInterface = new BaseNativeInterface();
        nativeInterface.setToastHandler(new BaseNativeInterface.ToastHandler() {
            @Override
            public void toast(String message) {
                toasted = message;
            }

            @Override
            public void alert(String message) {
            }

            @Override
            public void toastError(String message) {
                toasted = "error: " + message;
            }
        });
        nativeInterface.setNetworkHandler(new BaseNativeInterface.NetworkHandler() {
            @Override
            public void showNoNetworkDialog() {
            }

            @Override
            public void settingNetwork() {
            }

            @Override
            public void isNetworkAvailable(JsCallback callback) {
                callback.clearArgs().addStringArg("true").invoke(webView);
            }

            @Override
            public void showNetworkError() {
            }

            @Override
            public void showNoNetwork() {
            }
        });
    }

    @Test
    public void callbackNamedByThePageGetsTheAnswer() {
        nativeInterface.getJsToAndroidBridge().invoke("isNetworkAvailable", "{}", "onNetwork");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onNetwork(\"true\")", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void parameterIsTakenFromItsJsonField() {
        nativeInterface.getJsToAndroidBridge().invoke("toastError", "{\"toastString\":\"no card\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error: no card", toasted);
    }

    @Test
    public void unknownOrUnmarkedMethodIsNotCalled() {
        assertNull(nativeInterface.getJsToAndroidBridge().invoke("reset", "{}", null));
        assertNull(nativeInterface.getJsToAndroidBridge().invoke("noSuchMethod", "{}", "cb"));
        nativeInterface.getJsToAndroidBridge().invoke("toast", "{\"toastString\":\"still here\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("still here", toasted);
    }
}
