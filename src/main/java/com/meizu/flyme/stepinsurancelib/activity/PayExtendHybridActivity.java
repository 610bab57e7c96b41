/*
 * Diverts Alipay payment pages in the web view to the installed Alipay app. shouldOverrideUrl
 * checks the host with isAlipayUrl, extracts order info through PayTask, and runs the blocking
 * h5Pay on a new thread. The resulting return URL is then loaded on the UI thread. It returns true
 * only when this native path is taken, so every other URL continues to the default handling.
 */
package com.meizu.flyme.stepinsurancelib.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.meizu.flyme.stepinsurancelib.util.AppInfoUtil;

import java.net.URI;
import java.net.URISyntaxException;

public abstract class PayExtendHybridActivity extends SilHybridActivity {

    @Override
    protected boolean shouldOverrideUrl(WebView webView, String url) {
        if (!isAlipayUrl(url)) return false;
        final PayTask payTask = new PayTask(PayExtendHybridActivity.this);
        final String orderInfo = payTask.fetchOrderInfoFromH5PayUrl(url);
        // Pay through the installed Alipay app, then load the return URL
        if (!TextUtils.isEmpty(orderInfo) && AppInfoUtil.isAppInstalled(this, "com.eg.android.AlipayGphone")) {
            // h5Pay blocks until payment ends, so it runs off the UI thread; the method returns
            // true at once so the web view never loads the Alipay page.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    H5PayResultModel model = payTask.h5Pay(orderInfo, true);
                    if (hybridView != null && hybridView.getWebView() != null) {
                        // If Alipay reports no return URL, the inherited pageUrl is reloaded
                        // instead.
                        final String returnUrl = TextUtils.isEmpty(model.getReturnUrl()) ? pageUrl : model.getReturnUrl();
                        // WebView calls must run on the UI thread, so the load is posted back
                        // there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hybridView.getWebView().loadUrl(returnUrl);
                            }
                        });
                    }
                }
            }).start();
            return true;
        }
        return false;
    }

    private boolean isAlipayUrl(String url) {
        boolean alipayUrl = false;
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            String authority = uri.getAuthority();
            // The parsed host is compared when present; only when the URI yields no host is the
            // raw authority compared against the same two names.
            if (!TextUtils.isEmpty(host)) {
                if ("mapi.alipay.com".equalsIgnoreCase(host) || "mclient.alipay.com".equalsIgnoreCase(host)) {
                    alipayUrl = true;
                }
            } else if (!TextUtils.isEmpty(authority)) {
                if ("mapi.alipay.com".equalsIgnoreCase(authority) || "mclient.alipay.com".equalsIgnoreCase(authority)) {
                    alipayUrl = true;
                }
            }
        } catch (URISyntaxException e) {
            // A URL that fails to parse counts as not Alipay.
            e.printStackTrace();
        }
        return alipayUrl;
    }

}
