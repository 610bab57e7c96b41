package com.velrodor.bridge.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 带标题和右上角操作的网页
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
    }

    public void notifyEvent(String action, String data) {
    }

    /**
     * 右上角显示action, 点击打开url
     */
    public void showAction(String action, String url) {
        notifyEvent(action, url);
    }
}
