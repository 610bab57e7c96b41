/*
 * Shows a web page in a WebView. onCreate loads the URI from the launching intent's data and wires
 * a back button and a forward button to the page history. Back steps back through the history, or
 * closes the screen when there is nothing to go back to. Forward is enabled only while the WebView
 * can go forward, and this is re-checked after each click. Downloads started by the page are
 * handed to the system as ACTION_VIEW intents, and the WebView is destroyed in onDestroy.
 */
package com.cyrarex.kakalib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.util.ResourceHelper;
import com.meizu.flyme.wallet.R;

public class KakaLibWebActivity extends Activity {

    public static final String TAG = KakaLibWebActivity.class.getSimpleName();

    /**
     * Assigned only in loadUrl when the intent carries a URI; otherwise it stays null.
     */
    private WebView webView;

    /**
     * Setting even an empty WebViewClient keeps link navigation inside this WebView instead of
     * handing the links to another app.
     */
    private WebViewClient webViewClient = new WebViewClient() {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features have to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "kakalib_web", R.layout.kakalib_web));
        Intent intent = getIntent();
        if (intent != null) {
            // A null data URI loads nothing and leaves the screen open with an empty WebView.
            loadUrl(intent.getData());
        } else {
            finish();
        }
        // 注册按钮事件
        final int backButtonId = ResourceHelper.getViewId(this, "buttonWebViewBack", R.id.buttonWebViewBack);
        final View backButton = findViewById(backButtonId);
        final int forwardButtonId = ResourceHelper.getViewId(this, "buttonWebViewForward",
                R.id.buttonWebViewForward);
        final View forwardButton = findViewById(forwardButtonId);
        // Starts disabled because a freshly opened page has no forward history.
        forwardButton.setEnabled(false);
        View.OnClickListener backForwardBtnOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == backButtonId) {
                    // With no WebView or no back history, the back button closes the screen
                    // instead.
                    if (webView == null || !webView.canGoBack()) {
                        finish();
                        return;
                    }
                    webView.goBack();
                } else if (v.getId() == forwardButtonId) {
                    if (webView.canGoForward()) {
                        webView.goForward();
                    }
                }
                // Runs after either button's action, so the forward button's enabled state always
                // follows the history as it is after that step.
                if (!webView.canGoForward()) {
                    forwardButton.setEnabled(false);
                } else {
                    forwardButton.setEnabled(true);
                }
            }
        };
        backButton.setOnClickListener(backForwardBtnOnClickListener);
        forwardButton.setOnClickListener(backForwardBtnOnClickListener);
    }

    private void loadUrl(Uri uri) {
        if (uri != null) {
            // 1. 数据获取 webView
            webView = (WebView) findViewById(ResourceHelper.getViewId(this, "kakalib_webview", R.id.kakalib_webview));
            // 2. 预处理url
            String url = uri.toString();
            // 1.2 设置
            webView.setWebViewClient(webViewClient);
            Logger.info(TAG, "will load url + " + url);
            // 下载链接交给系统处理
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    try {
                        // The download URL is opened with ACTION_VIEW so another app handles it;
                        // the user agent, MIME type and length are not used.
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(downloadUrl));
                        startActivity(intent);
                    } catch (Exception e) {
                        // 发生错误了就直接忽略这次下载任务
                    }
                }
            });
            // 2. 启用javascript
            webView.getSettings().setJavaScriptEnabled(true);
            // 3. 加载网页
            webView.loadUrl(url);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no URI was supplied, because loadUrl never assigned it.
        if (webView != null) {
            webView.destroy();
        }
    }
}
