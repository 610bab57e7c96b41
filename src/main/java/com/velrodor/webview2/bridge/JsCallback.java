package com.velrodor.webview2.bridge;

import org.json.JSONObject;

import com.velrodor.webview2.UpWebView;

/**
 * 把结果回传给JS: window.upCallback(callbackId, result)
 */
public class JsCallback {
    private final UpWebView webView;
    private final String callbackId;

    public JsCallback(UpWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void respond(JSONObject result) {
        final String js = "javascript:window.upCallback(" + JSONObject.quote(callbackId) + ","
                + (result != null ? result.toString() : "{}") + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }
}
