package com.meizu.hybrid.method;

/**
 * Gets the urls that the WebView would load; returns true when it has handled the url itself.
 */
public interface IUrlHandler {

    boolean shouldOverrideUrlLoading(String url);
}
