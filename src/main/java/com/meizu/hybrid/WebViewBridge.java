package com.meizu.hybrid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.meizu.hybrid.method.IUrlHandler;

import java.net.URISyntaxException;

/**
 * Handles the links a hybrid page opens that are not web pages (tel:, sms:, mailto:, intent:, app schemes):
 * they go to the app that can open them.
 */
public class WebViewBridge implements IUrlHandler {

    private static final String TAG = WebViewBridge.class.getSimpleName();
    private final Activity activity;
    private final WebView webView;

    public WebViewBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        if (TextUtils.isEmpty(url) || activity == null || url.startsWith("javascript:")
                || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = url.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
            return true;
        } catch (URISyntaxException e) {
            Log.w(TAG, "bad url: " + url);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app opens: " + url + " (page " + webView.getUrl() + ")");
        }
        return false;
    }
}
