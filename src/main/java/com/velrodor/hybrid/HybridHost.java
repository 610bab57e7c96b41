package com.velrodor.hybrid;

import android.content.Intent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理混合开发WebView: 客户端、请求头、JS服务和生命周期。
 * JS通过 prompt("uphybrid://" + JSON.stringify(["Service.action", JSON.stringify(args)])) 调用原生服务,
 * 结果通过 window.nativeCallback 返回。
 */
public class HybridHost {

    static final String PROMPT_PREFIX = "uphybrid://";

    private final UPHybridWebView webView;
    private final HybridBridge bridge;
    private final Map<String, String> headers = new HashMap<>();
    private HybridWebListener webListener;
    private UPHybridWebView.WebClientCallback webClientCallback;
    private UPHybridWebView.PageLoadListener pageLoadListener;
    private boolean pageError;

    public HybridHost(UPHybridWebView webView) {
        this.webView = webView;
        this.bridge = new HybridBridge(webView.getContext(), this);
        webView.setWebViewClient(new HybridWebViewClient(this));
        webView.setWebChromeClient(new HybridChromeClient(this));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (webClientCallback != null) {
                    webClientCallback.onDownloadStart(url, mimetype, contentDisposition);
                }
            }
        });
    }

    public void setWebListener(HybridWebListener listener) {
        this.webListener = listener;
    }

    public void setWebClientCallback(UPHybridWebView.WebClientCallback callback) {
        this.webClientCallback = callback;
        webView.setWebClientCallback(callback);
    }

    public void setPageLoadListener(UPHybridWebView.PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    public void removeHeader(String name) {
        headers.remove(name);
    }

    public void setUserAgent(String userAgent) {
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua == null ? userAgent : ua + " " + userAgent);
    }

    public void addService(HybridService service) {
        bridge.addService(service);
    }

    public void addJsInterface(Object obj, String name) {
        webView.addJavascriptInterface(obj, name);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url, headers);
    }

    public void reload() {
        webView.reload();
    }

    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
            return true;
        }
        return false;
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public WebView getWebView() {
        return webView;
    }

    public void evaluateJavascript(String js) {
        evaluateJavascript(js, null);
    }

    public void evaluateJavascript(String js, ValueCallback<String> callback) {
        if (js.startsWith("javascript:")) {
            js = js.substring("javascript:".length());
        }
        webView.evaluateJavascript(js, callback);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        bridge.handleActivityResult(requestCode, resultCode, data);
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        bridge.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    public void onStart() {
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onStop() {
    }

    public void onDestroy() {
        bridge.destroy();
        webView.destroy();
    }

    boolean handleJsAlert(String message) {
        return webListener != null && webListener.onJsAlert(message);
    }

    /**
     * 以uphybrid://开头的prompt为JS请求, 交给桥接处理
     */
    boolean handleJsPrompt(String url, String message, String defaultValue) {
        if (message != null && message.startsWith(PROMPT_PREFIX)) {
            bridge.postRequest(message.substring(PROMPT_PREFIX.length()));
            return true;
        }
        return false;
    }

    void updateProgress(int newProgress) {
        if (pageLoadListener != null) {
            pageLoadListener.onProgressChanged(newProgress);
        }
    }

    View getVideoLoadingView() {
        return webListener != null ? webListener.getLoadingView() : null;
    }

    void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (webListener != null) {
            webListener.onShowCustomView(view, callback);
        }
    }

    void hideCustomView() {
        if (webListener != null) {
            webListener.onHideCustomView();
        }
    }

    void onPageStarted(String url) {
        pageError = false;
        if (pageLoadListener != null) {
            pageLoadListener.onPageLoadStarted();
        }
    }

    void onPageFinished(String url) {
        if (pageLoadListener != null && !pageError) {
            pageLoadListener.onPageLoadFinished();
        }
    }

    boolean shouldOverrideUrlLoading(String url) {
        if (webClientCallback != null && (webClientCallback.shouldInterceptUrl(url) || webClientCallback.shouldOverrideUrlLoading(url))) {
            return true;
        }
        return false;
    }

    void onReceivedError(int errorCode, String description, String failingUrl) {
        pageError = true;
        if (pageLoadListener != null) {
            pageLoadListener.onReceivedError(errorCode);
        }
    }

    void onUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (webListener != null && !view.canGoBack()) {
            webListener.hideCloseButton();
        }
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (webListener != null) {
            webListener.startActivityForResult(intent, requestCode);
        }
    }

    void requestPermissions(String[] permissions, int requestCode) {
        if (webListener != null) {
            webListener.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 宿主(Fragment)提供的能力
     */
    public interface HybridWebListener {
        void startActivity(Intent intent);

        void startActivityForResult(Intent intent, int requestCode);

        void requestPermissions(String[] permissions, int requestCode);

        void hideCloseButton();

        View getLoadingView();

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();

        boolean onJsAlert(String message);
    }
}
