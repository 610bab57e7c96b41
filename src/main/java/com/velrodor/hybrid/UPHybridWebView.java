package com.velrodor.hybrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 混合开发使用的WebView
 */
public class UPHybridWebView extends WebView {

    private WebClientCallback webClientCallback;

    public UPHybridWebView(Context context) {
        super(context);
        init();
    }

    public UPHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    void setWebClientCallback(WebClientCallback callback) {
        this.webClientCallback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (webClientCallback != null) {
            webClientCallback.onSizeChanged();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (webClientCallback != null) {
            webClientCallback.onScrollChanged(l, t);
        }
    }

    /**
     * 页面加载状态
     */
    public interface PageLoadListener {
        void onPageLoadStarted();

        void onPageLoadFinished();

        void onProgressChanged(int newProgress);

        void onReceivedError(int errorCode);
    }

    /**
     * 链接、下载和尺寸变化
     */
    public interface WebClientCallback {
        boolean shouldOverrideUrlLoading(String url);

        boolean shouldInterceptUrl(String url);

        void onDownloadStart(String url, String mimeType, String contentDisposition);

        void onSizeChanged();

        void onScrollChanged(int x, int y);
    }
}
