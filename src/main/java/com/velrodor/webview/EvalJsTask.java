/*
 * Runs a "javascript:" URL through the fragment's loadUrl, so callers can post script evaluation
 * onto the main thread.
 */
package com.velrodor.webview;

class EvalJsTask implements Runnable {
    final WebViewFragment fragment;
    final String script;

    EvalJsTask(WebViewFragment fragment, String script) {
        this.fragment = fragment;
        this.script = script;
    }

    @Override
    public void run() {
        fragment.loadUrl(script);
    }
}
