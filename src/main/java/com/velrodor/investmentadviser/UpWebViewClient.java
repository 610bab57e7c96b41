/*
 * Tracks page load state on the activity, where 1 means started, 2 finished and 3 failed. It
 * forwards page events to the activity's activity field.
 */
package com.velrodor.investmentadviser;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UpWebViewClient extends WebViewClient {

	final UpWebViewActivity activity;

	UpWebViewClient(UpWebViewActivity activity) {
		this.activity = activity;
	}

	public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		// A new load after a failure first hides the error view.
		if(activity.loadState == 3) {
			activity.showErrorView(false);
		}

		activity.loadState = 1;
		activity.activity.notifyPageStarted(webview, url, bitmap);
	}

	public void onPageFinished(WebView webView, String url) {
		// A failed load keeps state 3 and skips the finished notice, but the blank overlay is
		// still hidden.
		if(activity.loadState != 3) {
			activity.loadState = 2;
			activity.activity.notifyPageFinished(webView, url);
		}

		webView.post(new ClientRefreshTask(this));
	}

	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		return activity.activity.shouldOverrideUrl(webView, url);
	}

	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		activity.loadState = 3;
		activity.activity.onReceivedError(webView, errorCode, description, failingUrl);
	}
}
