/*
 * Passes page start, page finish and URL override decisions on to the owning UpWebView, which
 * relays them to its hybrid callback. Every SSL certificate error cancels the load, so a page with
 * an invalid certificate never opens.
 */
package com.velrodor.webview2;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UpWebViewClient extends WebViewClient {
    private UpWebView webView;
    public UpWebViewClient(UpWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView.notifyPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.notifyPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return webView.shouldOverrideUrl(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
