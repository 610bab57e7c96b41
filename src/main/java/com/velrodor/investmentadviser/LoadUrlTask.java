/*
 * Runnable that loads a fixed URL into the activity's web view, without extra headers, when run.
 */
package com.velrodor.investmentadviser;

class LoadUrlTask implements Runnable {

    final UpWebViewActivity activity;

    final String url;

    LoadUrlTask(UpWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    
    public void run() {
        activity.webView.loadUrl(url);
    }
}
