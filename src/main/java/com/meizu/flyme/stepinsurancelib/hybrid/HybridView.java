package com.meizu.flyme.stepinsurancelib.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meizu.flyme.stepinsurancelib.R;

/**
 * A WebView with a progress bar and one state view for loading, no network, network error and error.
 */
public class HybridView extends FrameLayout {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView stateView;
    private OnClickListener noNetworkClickListener;
    private OnClickListener networkErrorClickListener;

    public HybridView(Context context) {
        this(context, null);
    }

    public HybridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.sil_hybrid_view, this);
        webView = (WebView) findViewById(R.id.sil_webview);
        progressBar = (ProgressBar) findViewById(R.id.sil_progress);
        stateView = (TextView) findViewById(R.id.sil_state);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public WebView getWebView() {
        return webView;
    }

    public void showLoading() {
        showState(R.string.sil_loading, null);
        progressBar.setVisibility(VISIBLE);
    }

    public void showContent() {
        stateView.setVisibility(GONE);
        webView.setVisibility(VISIBLE);
    }

    public void showNoNetwork() {
        showState(R.string.sil_no_network, noNetworkClickListener);
    }

    public void showNetworkError() {
        showState(R.string.sil_network_error_retry, networkErrorClickListener);
    }

    public void showError() {
        showState(R.string.sil_load_error, networkErrorClickListener);
    }

    public void setProgress(int progress) {
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(progress);
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    public void setNoNetworkClickListener(OnClickListener listener) {
        noNetworkClickListener = listener;
    }

    public void setNetworkErrorClickListener(OnClickListener listener) {
        networkErrorClickListener = listener;
    }

    public void destroy() {
        removeView(webView);
        webView.destroy();
    }

    private void showState(int textId, OnClickListener listener) {
        stateView.setText(textId);
        stateView.setOnClickListener(listener);
        stateView.setVisibility(VISIBLE);
        webView.setVisibility(listener == null ? VISIBLE : View.INVISIBLE);
    }
}
