/*
 * Shows one web page in a WebView, with loading UI, a load timeout, error states and link routing.
 * initViews reads the arguments, configures the WebView, starts the load and arms a 60-second
 * timeout. Progress, completion and timeout are turned into MessageHandler messages, which switch
 * between the progress bar, the loading view, the error views and the page according to
 * loadSuccess and showTitle. Links with non-web schemes go to the router. Web links either load in
 * place or open a new WalletWebActivity. A connectivity listener, registered in onCreateView and
 * removed in onDestroy, reloads a failed page when the network returns.
 */
package com.meizu.flyme.wallet.hybrid.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.meizu.flyme.wallet.NetworkReceiver;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.fragment.LoginStateCallback;
import com.meizu.flyme.wallet.support.Analytics;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.hybrid.bridge.WebViewBridge;
import com.meizu.flyme.wallet.widget.WalletLoadingView;
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class WalletWebFragment extends WebFragmentViews
        implements View.OnClickListener, LoginStateCallback {

    /**
     * Set from getActivity and used for the settings intent and for the download dialog text.
     */
    private Context context;
    //业务url
    private String url;
    //页面脚本可调用原生接口的来源地址：打开该界面的业务url，由链接打开的独立Activity沿用原来的
    private String originUrl;
    //当前显示页面的地址
    private volatile String pageUrl;
    //业务程序名
    private String appName;
    //网页标题的修改监听类
    private TitleListener titleListener;
    //进度条loadingView动画
    private Animation loadAnimation;
    //页面跳转代理类
    private com.meizu.hybrid.WebViewBridge urlRouter;
    //业务页面打开方式
    private boolean isNewActivity;
    //最近一次加载地址request的时间戳
    private long lastLoadTime;
    //该页面是否需要显示title
    private boolean showTitle;
    //页面已加载完成标识
    private boolean loadComplete;
    //页面加载是否成功或者超时标识
    private boolean loadSuccess = true;
    //书签页面的标题
    private String titleName;
    /**
     * Used only when showTitle is true; otherwise the loading view covers the page.
     */
    private ProgressBar progressBar;

    //页面加载状态的UI更新通过handler处理
    private MessageHandler handler;
    //检查页面加载是否超时的任务
    private Runnable timeoutTask;
    //统计用的页面名称
    private String pageName;

    /**
     * Separate from the instance registered with addJavascriptInterface; this one shows alert
     * dialogs and starts the download service.
     */
    private WebViewBridge jsBridge;

    /**
     * Each registration with the shared NetworkReceiver here must be balanced by the
     * removeListener and unregister calls in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        initViews(view);
        NetworkReceiver.getInstance().register();
        NetworkReceiver.getInstance().addListener(networkListener);
        return view;
    }

    /**
     * All options are kept as strings. The activity adds "originUrl" to these arguments after
     * creation.
     */
    public static WalletWebFragment newInstance(String url, String isNewActivity, String showTitle, String appName, String optTitleName) {
        WalletWebFragment fragment = new WalletWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("isNewActivity", isNewActivity);
        args.putString("title", showTitle);
        args.putString("app_name", appName);
        args.putString("titleName", optTitleName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onAttach runs before this, so titleListener is already set when the bookmark title is
     * pushed. The flags must be read before updateLoadingState, which branches on showTitle. The
     * timeout is armed right after loadUrl.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews(View view) {
        context = getActivity();
        loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
        webView = (WebView) view.findViewById(R.id.webview);
        urlRouter = new com.meizu.hybrid.WebViewBridge(getActivity(), webView);
        handler = new MessageHandler(this);
        jsBridge = new WebViewBridge(this, false);
        //获取该界面是否已独立activity启动
        isNewActivity = Boolean.valueOf(getArguments().getString("isNewActivity"));
        //获取标题显示判断信息
        showTitle = Boolean.valueOf(getArguments().getString("title"));
        //获取书签标题
        titleName = getArguments().getString("titleName");
        //如果需要显示标题并且书签标题不为空，将书签标题设置到标题栏
        if (showTitle && !TextUtils.isEmpty(titleName) && titleListener != null) {
            titleListener.onTitleChanged(titleName);
        }
        refreshLayout = (PtrPullRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is turned off; reloads happen only through the error view or the network
        // listener.
        refreshLayout.setEnablePull(false);
        //支持如下选项
        // javaScriptEnabled、domStorageEnabled
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(downloadListener);
        // Page scripts reach this bridge as the global object "android".
        webView.addJavascriptInterface(new WebViewBridge(this, true), "android");
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press everywhere except in text fields, so the
                // WebView's own long-press handling runs only inside inputs.
                return webView.getHitTestResult().getType() != WebView.HitTestResult.EDIT_TEXT_TYPE;
            }
        });
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        url = getArguments().getString("url");
        // Bundle.getString with a default returns url when the key is missing or holds null.
        originUrl = getArguments().getString("originUrl", url);
        pageUrl = url;
        appName = getArguments().getString("app_name");
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        loadingView = (WalletLoadingView) view.findViewById(R.id.loading_view);
        loadingView.setClickListener(this);
        // Shows the initial loading UI before the request starts.
        updateLoadingState();
        webView.loadUrl(url);
        startTimeout();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TitleListener) {
            titleListener = (TitleListener) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    public void goBack() {
        // In new-activity mode each followed link has its own activity, so back simply closes this
        // one.
        if (isNewActivity) {
            getActivity().finish();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                // Resetting the flags lets the next progress of 95 or more send the completion
                // message again for the previous page.
                loadSuccess = true;
                loadComplete = false;
            }else {
                getActivity().finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     *
     * 页面加载失败提示的点击事件，点击后根据当前网络状态做如下处理
     * 网络已经断开：跳转到网络设置界面
     * 有网络连接，但是页面请求失败：重新刷新页面
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.empty_view:
                int loadingStatus = loadingView.getLoadingStatus();
                switch (loadingStatus) {
                    // Status 1 and status 2 correspond to the two error views chosen in
                    // MessageHandler; any other status is ignored.
                    case 1:
                        // 网络不可用，进入网络设置界面
                        Intent intent = new Intent("android.settings.SETTINGS");
                        context.startActivity(intent);
                        break;
                    case 2:
                        // 网络可用，但加载出错，重新加载url
                        updateLoadingState();
                        reloadPage();
                        startTimeout();
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * 更新页面加载提示状态的UI
     */
    private void updateLoadingState() {
        // With a title bar, the page stays visible and the progress bar tracks the load. Without
        // one, the WebView is INVISIBLE, which keeps its layout, behind the loading view until
        // message 0 arrives.
        if (showTitle) {
            loadingView.hideLoading();
            loadingView.hideEmptyView();
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        } else {
            loadingView.showLoading();
            loadingView.hideEmptyView();
            webView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 当前显示的页面是否与来源地址同源（协议、主机、端口相同）
     */
    public boolean isOriginPage() {
        Uri page = Uri.parse(pageUrl);
        Uri origin = Uri.parse(originUrl);
        return String.valueOf(page.getScheme()).equalsIgnoreCase(origin.getScheme())
                && String.valueOf(page.getHost()).equalsIgnoreCase(String.valueOf(origin.getHost()))
                && page.getPort() == origin.getPort();
    }

    private void reloadPage() {
        // Clears the failure and completion flags so the reload is judged afresh by the progress
        // and timeout paths.
        loadSuccess = true;
        loadComplete = false;
        webView.reload();
    }

    private void startTimeout() {
        // The single task is reused. Removing its pending post means only one timeout is ever
        // queued, and each call restarts the full 60 000 ms.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        } else {
            timeoutTask = new TimeoutTask();
        }
        handler.postDelayed(timeoutTask, 60 * 1000);
    }

    class TimeoutTask implements Runnable {
        @Override
        public void run() {
            // Marks the load as failed and stops it. Message 0 then shows the no-network or error
            // view. Nulling the field stops progress callbacks from cancelling a task that has
            // already run, and makes the next startTimeout create a new one.
            loadSuccess = false;
            webView.stopLoading();
            handler.sendEmptyMessage(0);
            timeoutTask = null;
        }
    }

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress of 95 or more counts as complete. The loadComplete guard sends message 0
            // once per load; for example, 96 followed by 100 reports only once. It also cancels
            // the timeout.
            if (newProgress >= 95) {
                if (!loadComplete) {
                    loadComplete = true;
                    handler.sendEmptyMessage(0);
                    if (timeoutTask != null) {
                        handler.removeCallbacks(timeoutTask);
                        timeoutTask = null;
                    }
                }
            } else if (showTitle) {
                // 如果需要显示title，显示状态栏的进度条。
                if (newProgress > 10 && timeoutTask != null) {
                    handler.removeCallbacks(timeoutTask);
                    timeoutTask = null;
                }
                // Message 1 carries the boxed progress value, which MessageHandler applies to the
                // progress bar.
                Message msg = Message.obtain(handler, 1, Integer.valueOf(newProgress));
                msg.sendToTarget();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Title precedence: appName when offline, then the bookmark titleName, then the page's
            // own title.
            if (!NetworkUtils.isNetworkConnected(getContext()) && !TextUtils.isEmpty(appName)) {
                title = appName;
            } else if (!TextUtils.isEmpty(titleName)) {
                title = titleName;
            }
            if (titleListener != null) {
                titleListener.onTitleChanged(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The result is confirmed at once, so the page's alert() returns without waiting for
            // the dialog.
            jsBridge.showAlertDialog(message);
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Each way out of the dialog (confirm, cancel button, back) resolves the JsResult, so
            // the page's confirm() always receives an answer.
            new AlertDialog.Builder(view.getContext())
                    .setTitle(R.string.dialog_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    })
                    .show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // The message is shown as a plain alert and the prompt is confirmed at once; the user
            // cannot type an answer.
            jsBridge.showAlertDialog(message);
            result.confirm();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The callback is invoked with retain set to false, so the choice is not remembered
            // and the origin is asked again next time.
            new AlertDialog.Builder(webView.getContext())
                    .setTitle(R.string.dialog_title)
                    .setMessage(origin)
                    .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    /**
     * Implemented by the host activity and picked up in onAttach.
     */
    public interface TitleListener {
        void onTitleChanged(String title);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            // A link to the fragment's own starting url reloads in place and records the time.
            if (WalletWebFragment.this.url.equals(url)){
                view.reload();
                lastLoadTime = System.currentTimeMillis();
            } else if(!(url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("file")
                    || url.toLowerCase().startsWith("ftp") || url.toLowerCase().startsWith("ldap")
                    || url.toLowerCase().startsWith("news") || url.toLowerCase().startsWith("gopher")
                    || url.toLowerCase().startsWith("telnet"))) {
                result = urlRouter.shouldOverrideUrlLoading(url);
            } else {
                // Within 400 ms of the last recorded load the link loads here; otherwise it opens
                // a new activity. With a load recorded at t, a link at t+250 loads in place and
                // one at t+1000 opens an activity. lastLoadTime starts at 0, so the first link
                // opens an activity.
                if (isNewActivity) {
                    // 独立Activity模式下，短时间内的请求在当前WebView加载，否则打开新的独立Activity加载
                    if (System.currentTimeMillis() - lastLoadTime < 400) {
                        // 间隔在400毫秒内的链接重新强制加载
                        view.loadUrl(url);
                        loadSuccess = true;
                        lastLoadTime = System.currentTimeMillis();
                    } else {
                        Intent intent = WalletWebActivity.createIntent(url, isNewActivity, showTitle, appName, titleName);
                        // Passes the origin along so the new activity keeps the same script
                        // origin.
                        intent.putExtra("originUrl", originUrl);
                        getActivity().startActivity(intent);
                        // Returning true stops this WebView from also loading the link.
                        result = true;
                    }
                } else {
                    // In in-place mode the WebView loads the link itself, because result stays
                    // false. Only the UI state and the timeout are reset here.
                    if (showTitle) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(0);
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    loadSuccess = true;
                    loadComplete = false;
                    startTimeout();
                }
            }
            //返回true表示该链接已被处理
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Tracks the page currently loading; isOriginPage compares against it.
            pageUrl = url;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only the flag is set here. The error view appears when message 0 is next handled,
            // either at completion or at timeout.
            loadSuccess = false;
            Log.w("WalletWebFragment", "on receiver error:" + errorCode + "/url:" + failingUrl);
            webView.stopLoading();
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Form data is resent without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

    };

    /**
     * Static with a weak reference, so that a queued timeout of up to 60 s does not keep the
     * fragment alive. Messages are dropped once the fragment is gone or onDestroy has nulled
     * webView.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<WalletWebFragment> fragmentRef;

        public MessageHandler(WalletWebFragment fragment) {
            fragmentRef = new WeakReference<WalletWebFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WalletWebFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.webView == null) return;
            // what 0 means the load finished or failed; what 1 carries a progress value.
            switch (msg.what) {
                case 0:
                    if (fragment.loadSuccess) {
                        if (fragment.showTitle) {
                            fragment.progressBar.setVisibility(View.GONE);
                        } else {
                            fragment.loadingView.hideLoading();
                            fragment.webView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 加载失败
                        if (fragment.showTitle) {
                            fragment.progressBar.setVisibility(View.GONE);
                        }
                        //设置加载失败提示，如无网络或者请求失败
                        if (NetworkUtils.isNetworkConnected(fragment.getContext())) {
                            fragment.loadingView.showNetworkError();
                        } else {
                            fragment.loadingView.showNoNetwork();
                        }
                    }
                    break;
                case 1:
                    int progress = (Integer) msg.obj;
                    fragment.progressBar.setProgress(progress);
                    break;
            }
        }
    }

    //功能描述：下载listener，如果自定义了该方法的话，系统就不会再处理默认的下载事件了
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(final String url, final String userAgent, String contentDisposition, final String mimeType, long contentLength) {
            // Runs off the main thread because opening an HttpURLConnection there is not allowed.
            // getContentLength reports -1 when the server sends no length.
            SysUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        long filesize;
                        String filename = url.substring(url.lastIndexOf("/") + 1);
                        URL connurl = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) connurl.openConnection();
                        filesize = conn.getContentLength();
                        conn.disconnect();
                        // Stops if the fragment was detached while the size was being fetched.
                        if (getActivity() == null) {
                            return;
                        }
                        String msg = context.getResources().getString(R.string.web_download_name) + filename + "\n" + context.getResources().getString(R.string.web_download_size) + SysUtils.formatFileSize(filesize);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.dialog_title).setMessage(msg);
                        builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String filename = url.substring(url.lastIndexOf("/") + 1);
                                jsBridge.startDownloadService(filename, url);
                            }
                        });
                        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        // The dialog is built on the background thread but shown on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                builder.show();
                            }
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    };

    private NetworkReceiver.NetworkListener networkListener = new NetworkReceiver.NetworkListener() {
        @Override
        public void onConnectivityChanged(boolean available) {
            // Acts only when a failed page meets restored connectivity; pages that loaded
            // successfully are left alone.
            if (!loadSuccess && available) {
                // 网络可用且当前页面加载失败时重新加载
                updateLoadingState();
                reloadPage();
                startTimeout();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreateView.
        NetworkReceiver.getInstance().removeListener(networkListener);
        NetworkReceiver.getInstance().unregister();
        // Cancels a pending timeout so it cannot fire after teardown.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        if (webView != null) {
            webView.stopLoading();
            // Detaches the bridge, clients and download listener before destroy so that no further
            // callbacks reach this fragment.
            webView.removeJavascriptInterface("android");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setDownloadListener(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.removeAllViews();
            webView.destroy();
            // Nulling the field makes MessageHandler ignore any message that is still queued.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoggedIn() {
        // Login and logout start or stop analytics tracking for pageName; an empty name records
        // nothing.
        if(!TextUtils.isEmpty(pageName)) {
            Analytics.trackPageStart(pageName);
        }
    }

    @Override
    public void onLoggedOut() {
        if(!TextUtils.isEmpty(pageName)) {
            Analytics.trackPageStop(pageName);
        }
    }

}
