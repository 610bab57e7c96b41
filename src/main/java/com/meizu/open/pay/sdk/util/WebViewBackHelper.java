package com.meizu.open.pay.sdk.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * 返回前收起输入法并清除焦点
 */
public class WebViewBackHelper {

    public static void prepareBack(Context context, WebView webView) {
        InputMethodUtils.hideInputMethod(context, webView);
        webView.clearFocus();
    }
}
