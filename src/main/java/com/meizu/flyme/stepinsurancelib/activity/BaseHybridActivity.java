/*
 * Hosts a HybridView holding a web view and switches it among loading, content, no-network and
 * network-error states. onCreate inflates the layout, wires both error views' click listeners to
 * the subclass's retry, and installs the web and chrome clients. The pageLoaded flag links the
 * clients. A page start or loadUrlDelayed sets it, onReceivedError clears it, and onPageFinished
 * reads it to choose between content and error. URL handling runs in two stages: shouldOverrideUrl
 * goes first, then DefaultUrlInterceptor takes any non-http(s) URL it left alone.
 */
package com.meizu.flyme.stepinsurancelib.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meizu.flyme.stepinsurancelib.R;
import com.meizu.flyme.stepinsurancelib.hybrid.DefaultUrlInterceptor;
import com.meizu.flyme.stepinsurancelib.hybrid.HybridView;
import com.meizu.flyme.stepinsurancelib.hybrid.UrlInterceptor;
import com.meizu.flyme.stepinsurancelib.hybrid.UrlUtils;
import com.meizu.flyme.stepinsurancelib.util.Logger;
import com.meizu.flyme.stepinsurancelib.util.NetworkUtils;

public abstract class BaseHybridActivity extends InsuranceUsageActivity {

    protected HybridView hybridView;
    private UrlInterceptor urlInterceptor;
    /**
     * True unless a load error has been reported since the last page start; onPageFinished decides
     * content versus error from it.
     */
    private boolean pageLoaded = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sil_activity_base);
        initViews();
    }

    // Lets subclasses handle a URL before the default interception
    protected boolean shouldOverrideUrl(WebView webView, String url) {
        // The default lets every URL fall through to the scheme check in the web view client.
        return false;
    }

    private void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.sil_ic_close);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Must be looked up before the listeners and initWebView below use it.
        hybridView = (HybridView) findViewById(R.id.hybridView);

        hybridView.setNoNetworkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a network, the tap retries; without one, it opens system settings in a new
                // task so the user can turn connectivity on.
                if (NetworkUtils.isNetworkAvailable(BaseHybridActivity.this)) retry();
                else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        hybridView.setNetworkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });

        initWebView();
    }

    protected abstract void retry();

    private void initWebView() {
        // The interceptor is created on the same web view before subclasses get their
        // onWebViewReady callback.
        urlInterceptor = new DefaultUrlInterceptor(this, hybridView.getWebView());
        onWebViewReady(hybridView.getWebView());
        hybridView.getWebView().setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean override = shouldOverrideUrl(view, url);
                // The subclass hook wins. Plain http and https URLs never reach the interceptor
                // and load in the web view; any other scheme goes to the interceptor, whose answer
                // decides whether the web view skips it.
                if (!override && !UrlUtils.isHttpUrl(url) && !UrlUtils.isHttpsUrl(url)) {
                    override = urlInterceptor.intercept(url);
                }
                return override;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset at each start so a failure on an earlier page does not mark the new one as
                // failed.
                pageLoaded = true;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (hybridView != null) {
                    // Example: onReceivedError fires mid-load and clears pageLoaded, so the finish
                    // callback shows the network error instead of the page.
                    if (pageLoaded) hybridView.showContent();
                    else hybridView.showNetworkError();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.debug("onReceivedError");
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marking the failure first means the onPageFinished that follows stopLoading
                // picks the error view.
                pageLoaded = false;
                if (hybridView != null && hybridView.getWebView() != null)
                    hybridView.getWebView().stopLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger.debug("onReceivedSslError");
                super.onReceivedSslError(view, handler, error);
                // After the default SSL handling, the content view is shown rather than any error
                // state.
                if (hybridView != null) hybridView.showContent();
            }
        });

        hybridView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides from 95 percent on; for example 94 updates the bar and 95 hides
                // it.
                if (newProgress >= 95) hybridView.hideProgress();
                else hybridView.setProgress(newProgress);
            }
        });
    }

    protected abstract void onWebViewReady(WebView webView);

    /**
     * Loads only when the network is up; otherwise checkNetwork shows the no-network view and
     * nothing is posted. After 100 ms it resets pageLoaded and shows loading before calling
     * loadUrl.
     */
    protected void loadUrlDelayed(final String url) {
        if (hybridView != null && checkNetwork()) {
            hybridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageLoaded = true;
                    hybridView.showLoading();
                    hybridView.getWebView().loadUrl(url);
                }
            }, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // hybridView is assumed non-null here since initViews always assigns it in onCreate.
        hybridView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes through closeActivity, which subclasses can override, and still
        // falls through to the default handling for the return value.
        if (item.getItemId() == android.R.id.home) closeActivity();
        return super.onOptionsItemSelected(item);
    }

    protected void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        boolean backApplied = false;
        // Back first walks the web history; showContent drops any error overlay so the previous
        // page is visible. The activity itself only closes when there is no history left.
        if (hybridView != null && hybridView.getWebView() != null && hybridView.getWebView().canGoBack()) {
            backApplied = true;
            hybridView.showContent();
            hybridView.getWebView().goBack();
        }
        if (!backApplied) super.onBackPressed();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Requests a collection only when the UI is hidden or memory is moderately low.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_MODERATE) {
            System.gc();
        }
    }

    /**
     * Returning false also switches to the no-network view, so callers need not show it
     * themselves.
     */
    protected boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hybridView.showNoNetwork();
            return false;
        }
        return true;
    }

}
