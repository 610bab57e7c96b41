package com.velrodor.webview2;

import org.json.JSONObject;

/**
 * 向JS推送事件: window.upEvent(name, data); 处理JS调用时标记为忙
 */
public class JsBridge {
    private final UpWebView webView;
    private final ActivityHelper activityHelper;
    private volatile boolean busy;

    public JsBridge(UpWebView webView, ActivityHelper activityHelper) {
        this.webView = webView;
        this.activityHelper = activityHelper;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * async or busy (inside a JS call) posts the script; otherwise it runs at once.
     */
    public void send(JsEvent event, String data, boolean async) {
        final String js = "javascript:window.upEvent(" + JSONObject.quote(event.name) + "," + JSONObject.quote(data == null ? "" : data) + ")";
        if (async || busy) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(js);
                }
            });
        } else {
            webView.loadUrl(js);
        }
    }
}
