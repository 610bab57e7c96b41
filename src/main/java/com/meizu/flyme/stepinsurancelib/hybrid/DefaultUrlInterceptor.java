package com.meizu.flyme.stepinsurancelib.hybrid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * Hands tel:, mailto:, intent: and app scheme URLs to the app that can open them; unknown schemes are
 * dropped so the page is not replaced by an error.
 */
public class DefaultUrlInterceptor implements UrlInterceptor {

    private final Activity activity;
    private final WebView webView;

    public DefaultUrlInterceptor(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean intercept(String url) {
        if (url == null || url.startsWith("about:") || url.startsWith("javascript:")) {
            return false;
        }
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return true;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String fallback = intent.getStringExtra("browser_fallback_url");
            if (fallback != null && webView != null) {
                webView.loadUrl(fallback);
            }
        }
        return true;
    }
}
