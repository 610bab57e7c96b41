/*
 * When run, calls the page's reloadpage() script function through the fragment's loadUrl.
 */
package com.velrodor.webview;

class ReloadPageTask implements Runnable {
    final WebViewFragment fragment;
    ReloadPageTask(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadUrl("javascript:reloadpage()");
    }
}
