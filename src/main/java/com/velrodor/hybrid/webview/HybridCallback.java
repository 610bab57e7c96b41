package com.velrodor.hybrid.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页容器回调
 */
public interface HybridCallback {
    void notifyPageStarted(WebView view, String url, Bitmap favicon);

    void notifyPageFinished(WebView view, String url);

    void notifyProgress(WebView view, int progress);

    boolean shouldOverrideUrl(WebView view, String url);

    boolean onReceivedAlert(WebView view, String url, String message, JsResult result);

    boolean notifyFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void setTitle(String title);

    void notifyEvent(String action, String data);
}
