/*
 * Forwards page loading, URL routing, load errors and history updates from the WebView to the
 * host. SSL errors are resolved through a dialog whose three outcomes are each handled by a small
 * listener that either proceeds with the load or cancels it.
 */
package com.velrodor.hybrid;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrodor.upstocksdk.R;

/**
 * WebViewClient
 */
final class HybridWebViewClient extends WebViewClient {

    private final HybridHost host;

    public HybridWebViewClient(HybridHost host) {
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        host.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        host.onPageFinished(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The host alone decides; returning true stops the WebView from loading the URL itself.
        return host.shouldOverrideUrlLoading(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        host.onReceivedError(errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Continue calls proceed on the handler, while Cancel and dismissing the dialog both call
        // cancel, so every outcome answers the handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(R.string.up_hybrid_ssl_error);
        builder.setPositiveButton(R.string.up_hybrid_btn_continue, new SslProceedListener(this, handler));
        builder.setNegativeButton(R.string.up_hybrid_btn_cancel, new SslCancelListener(this, handler));
        builder.setOnCancelListener(new SslDismissListener(this, handler));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        host.onUpdateVisitedHistory(view, url, isReload);
    }
}
