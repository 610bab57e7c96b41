/*
 * Adapts WebView chrome events to the host. JavaScript alerts and prompts are offered to the host
 * first. Progress, the video loading view and full-screen custom views are passed straight
 * through, and geolocation requests are answered through a confirm dialog.
 */
package com.velrodor.hybrid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient
 */
final class HybridChromeClient extends WebChromeClient {

    private final HybridHost host;

    public HybridChromeClient(HybridHost host) {
        this.host = host;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        boolean handled = false;
        if (host.handleJsAlert(message)) {
            // Confirming without showing a dialog lets the page's alert call return once the host
            // has taken the message.
            result.confirm();
            handled = true;
        } else {
            // When the host declines, WebView's default alert handling applies.
            handled = super.onJsAlert(view, url, message, result);
        }
        return handled;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        boolean handled = false;
        if (host.handleJsPrompt(url, message, defaultValue)) {
            // The prompt is confirmed without passing any text back, so the host's handling is the
            // only effect.
            result.confirm();
            handled = true;
        } else {
            handled = super.onJsPrompt(view, url, message, defaultValue, result);
        }
        return handled;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        host.updateProgress(newProgress);
    }

    @Override
    public View getVideoLoadingProgressView() {
        return host.getVideoLoadingView();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        host.showCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        host.hideCustomView();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The dialog shows only the origin. OK grants access, while Cancel or backing out denies
        // it; retain is false each time, so the choice is not remembered for later requests.
        new AlertDialog.Builder(host.getWebView().getContext())
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
