package com.velrodor.webview.handler;

import com.velrodor.hybrid.HybridService;

/**
 * 页面生命周期事件: 页面回到前台时通知JS
 */
public class WebViewHandler extends HybridService {

    public WebViewHandler() {
        super("WebViewHandler");
    }

    public void onResume() {
        emit("resume", null);
    }
}
