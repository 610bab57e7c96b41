/*
 * Shows a web page in a HybridView inside a HybridBaseActivity, and wires a BaseNativeInterface so
 * page script can open and finish pages, show dialogs and toasts, watch for SMS codes, query
 * network and app info, and get results back. onCreate turns the arguments into a resolved url, a
 * title and init data. onCreateView builds the native interface before the view, because the view
 * registers the interface's JS bridge. The WebViewClient and WebChromeClient share load-state
 * flags and a 60-second timeout task, and post numbered messages that onMessage turns into
 * progress-bar changes. Child pages started through startPage2 or startMultiPage2 report back
 * through onActivityResult into the stored page callback.
 */
package com.meizu.hybrid.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.meizu.hybrid.R;
import com.meizu.hybrid.JsCallback;
import com.meizu.hybrid.WebViewBridge;
import com.meizu.hybrid.base.BaseFragment2;
import com.meizu.hybrid.sms.SmsConfig;
import com.meizu.hybrid.sms.SmsVcodeManager;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.hybrid.util.UrlUtil;
import com.meizu.hybrid.data.PageData;
import com.meizu.hybrid.method.BaseNativeInterface;
import com.meizu.hybrid.method.IUrlHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must give the activity class for child pages, the root directory for relative page
 * paths and the retry action. It is registered as a back handler so back and up presses can be
 * routed to script callbacks.
 */
public abstract class HybridFragment extends BaseFragment2 implements HybridBaseActivity.BackHandler {

    private static final String TAG2 = HybridFragment.class.getSimpleName();
    protected String url;
    protected String title;
    /**
     * JSON text handed to the page through android.initParams when the page at url finishes
     * loading.
     */
    protected String initData;
    protected String displayMode;
    private BaseNativeInterface nativeInterface;
    public HybridView hybridView;
    /**
     * Ensures the initParams arguments are filled only once, so repeated page finishes do not
     * stack duplicate arguments.
     */
    private boolean initParamsSent;
    protected HybridBaseActivity activity2;
    /**
     * Script callback from the latest startPage2 call; a later call replaces it, and
     * sendPageResult delivers the child page's result to it.
     */
    private JsCallback pageCallback;
    /**
     * Set by script through handleBackPressed and handleHomePressed. Once non-null they stay set,
     * so from then on every back or up press goes to script while the empty view is hidden.
     */
    protected JsCallback backCallback;
    protected JsCallback homeCallback;

    /**
     * Consulted before any other URL routing; when it claims a URL, the WebView does not load it.
     * urlHandler is replaced with a WebViewBridge in initHybridView and is asked only about URLs
     * that are neither http nor file.
     */
    protected IUrlHandler preUrlHandler;
    protected IUrlHandler urlHandler;
    private JsCallback pullRefreshCallback;
    /**
     * Calls android.initParams and android.onPageShow in the page; onPageShow is sent on every
     * onResume.
     */
    private JsCallback initParamsCall = JsCallback.create("android").withMethod("initParams");
    private JsCallback pageShowCall = JsCallback.create("android").withMethod("onPageShow");

    /**
     * Pending 60-second load timeout posted on handler; null when none is armed.
     */
    private Runnable timeoutTask;
    /**
     * Starts true. onReceivedError or the timeout sets it false, and reload sets it true again;
     * onPageFinished reads it to choose between content and the error view.
     */
    private boolean loadSucceeded = true;
    protected int layerType; // WebView layer type
    /**
     * True for file URLs, including relative paths resolved under getLocalRootPath, so reload
     * skips the network check for them.
     */
    private boolean localPage = false;
    /**
     * Set once script reports that it is loading by itself; onPageFinished then does not call
     * showContent. Only reload clears it.
     */
    private boolean clientLoading = false;
    /**
     * progressTracking enables progress reporting for a navigation started in
     * shouldOverrideUrlLoading; progressDone makes the 95% completion step fire once per
     * navigation.
     */
    private boolean progressDone = false;
    private boolean progressTracking = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHelper();
        // activity2 must be set before readArguments, which may call activity2.finish() and
        // registers with the activity.
        activity2 = (HybridBaseActivity) getActivity();
        activity2.addBackHandler(this);
        initParamsSent = false;
        readArguments();
    }

    protected void readArguments() {
        // Message code 1 is what onMessage handles as a received SMS code.
        SmsVcodeManager.getInstance().init2(getActivity(), handler, 1);
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to a hardware layer when the caller gives no layer type.
            layerType = args.getInt("webViewLayerType", View.LAYER_TYPE_HARDWARE);
            String argsUrl = args.getString("url");

            // An empty or missing url closes the host activity; data and display are still read
            // afterwards.
            if (TextUtils.isEmpty(argsUrl)) {
                activity2.finish();
            } else {
                url = argsUrl;
                if (!UrlUtil.isHttpUrl(argsUrl) && !UrlUtil.isFileUrl(argsUrl)) {
                    if (!argsUrl.startsWith("/")) {
                        argsUrl = "/" + argsUrl;
                    }
                    url = "file://" + getLocalRootPath() + argsUrl;
                    localPage = true;
                } else if (UrlUtil.isFileUrl(argsUrl)) {
                    localPage = true;
                }
            }
            initData = args.getString("data");
            displayMode = args.getString("display"); // format: {"title": "xxx"}
            title = parseTitle(displayMode);
        }
    }

    /**
     * Activity started by startPage2 for any mode other than 0.
     */
    protected abstract Class<?> getPageClass();

    /**
     * Returning null turns startMultiPage2 into a no-op.
     */
    protected Class<?> getMultiPageClass() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The native interface must exist before initHybridView, which reads its JS bridge. The
        // guard keeps the existing handlers when the view is recreated.
        if (nativeInterface == null) {
            initNativeInterface();
        }
        initHybridView();
        return hybridView;
    }

    @Override
    public void onResume() {
        // 更新标题
        super.onResume();
        // The title is restored and the page is notified each time the fragment resumes, for
        // example after returning from a child page.
        activity.setTitle(title);
        pageShowCall.invoke(hybridView.getWebView());
    }

    /**
     * Accepts either a JSON object or plain text. '{"title":"Pay"}' gives "Pay"; "Pay" is not JSON
     * and is returned as is; '{"x":1}' gives "" because optString returns empty for a missing key;
     * null or empty gives "".
     */
    private String parseTitle(String displayMode) {
        String result = "";
        if (!TextUtils.isEmpty(displayMode)) {
            result = displayMode;
            try {
                JSONObject jsonObject = new JSONObject(displayMode);
                result = jsonObject.optString("title");
            } catch (JSONException e) {
                // not JSON: the raw value is used as the title
            }
        }
        return result;
    }


    protected void initHybridView() {
        hybridView = new HybridView(activity);
        hybridView.setNoNetworkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-network view retries through the subclass when a connection exists;
                // otherwise it opens system settings in a new task.
                if (NetworkUtils.isNetworkConnected(activity)) {
                    retryLoad();
                } else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        hybridView.setNetworkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the failed page before reloading, so the old content does not flash back.
                hybridView.getWebView().clearView();
                reload();
            }
        });
        // Script reaches the native bridge under the global name androidJs.
        hybridView.getWebView().addJavascriptInterface(nativeInterface.getJsToAndroidBridge(), "androidJs");
        hybridView.getWebView().setVerticalScrollBarEnabled(true);
        hybridView.getWebView().setWebViewClient(new WebViewClient() {

            // Returning true stops the WebView from loading the URL. preUrlHandler is asked first.
            // http and file URLs get the default answer, and when they are not overridden a
            // tracked load starts: the bar is reset, tracking is switched on and the timeout is
            // armed. Other schemes go to urlHandler and then to the default.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isThroughoutUrl = false;

                if (preUrlHandler != null && preUrlHandler.shouldOverrideUrlLoading(url)) {
                    isThroughoutUrl = true;
                } else {
                    if (UrlUtil.isHttpUrl(url) || UrlUtil.isFileUrl(url)) {
                        isThroughoutUrl = super.shouldOverrideUrlLoading(view, url);
                        if (!isThroughoutUrl) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (hybridView != null) {
                                        hybridView.setProgress(0);
                                        hybridView.showProgress();
                                    }
                                }
                            });
                            // Cleared here so the next onProgressChanged reaching 95% hides the
                            // bar again for this navigation.
                            progressDone = false;
                            progressTracking = true;
                            // Arms or restarts the 60-second load timeout.
                            onLoggedOut();
                        }
                    } else {
                        if (urlHandler != null) {
                            isThroughoutUrl = urlHandler.shouldOverrideUrlLoading(url);
                        }

                        if (!isThroughoutUrl) {
                            isThroughoutUrl = super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                }
                return isThroughoutUrl;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (hybridView == null) {
                    return;
                }

                // After a successful load the content is shown unless script took over loading.
                // After a failure the error view is shown 100 ms later through handler.
                if (loadSucceeded) {
                    if (!clientLoading) {
                        hybridView.showContent();
                    }
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hybridView.showNetworkError();
                        }
                    }, 100);
                }
                // Only an exact match with the fragment's resolved url gets initData, so in-page
                // navigations elsewhere do not. The arguments are added once, but the call is made
                // on every finish of that URL, so a reload sends the data again.
                if (!TextUtils.isEmpty(initData) && url.equals(HybridFragment.this.url)) {
                    if (!initParamsSent) {
                        initParamsCall.clearArgs().addJsonArg(initData);
                        initParamsSent = true;
                    }
                    initParamsCall.invoke(hybridView.getWebView());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed and stops it, so onPageFinished shows the error view
                // instead of content.
                loadSucceeded = false;
                if (hybridView != null && hybridView.getWebView() != null) {
                    hybridView.getWebView().stopLoading();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                String sslUrl = error.getUrl();
                Uri sslUri = sslUrl != null ? Uri.parse(sslUrl) : null;
                // Only an https URL on one fixed host (host compared ignoring case) proceeds past
                // the certificate error; every other error goes to the default WebViewClient
                // handling, which cancels the load. The content view is shown in both cases.
                if (sslUri != null && "https".equals(sslUri.getScheme())
                        && "static.example".equalsIgnoreCase(sslUri.getHost())) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
                if (hybridView != null) {
                    hybridView.showContent();
                }
            }

        });

        hybridView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Works only during a navigation started in shouldOverrideUrlLoading. At 95% or
                // more, message 2 hides the bar once and the timeout is cancelled. Above 10% the
                // timeout is also cancelled, because the page is making progress. Each value below
                // 95 is sent as message 3. For example: 5 updates the bar and keeps the timeout,
                // 40 cancels it and updates the bar, 96 hides the bar.
                if (progressTracking) {
                    if (newProgress >= 95) {
                        if (!progressDone) {
                            progressDone = true;
                            handler.sendEmptyMessage(2);
                            if (timeoutTask != null) {
                                handler.removeCallbacks(timeoutTask);
                                timeoutTask = null;
                            }
                        }
                    } else {
                        if (newProgress > 10) {
                            if (timeoutTask != null) {
                                handler.removeCallbacks(timeoutTask);
                                timeoutTask = null;
                            }
                        }
                        Message.obtain(handler, 3, newProgress).sendToTarget();
                    }
                }
            }
        });

        // Rebuilt with each view, so it always targets the current WebView.
        urlHandler = new WebViewBridge(getActivity(), hybridView.getWebView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops SMS observation and drops the native interface before the WebView is destroyed,
        // and unregisters the back handler so the activity no longer routes presses here.
        SmsVcodeManager.getInstance().stopObserving();
        if (nativeInterface != null) {
            nativeInterface.reset();
            nativeInterface = null;
        }
        if (activity2 != null) {
            activity2.removeBackHandler(this);
        }
        if (hybridView != null) {
            hybridView.destroyWebView();
        }
        super.onDestroy();
    }

    @Override
    protected void onMessage(Message msg) {
        // Code 1 carries the SMS code as obj from SmsVcodeManager. Code 2 comes from
        // onProgressChanged and TimeoutTask. Code 3 carries an Integer progress value from
        // Message.obtain.
        switch (msg.what) {
            case 1:  // 获取到vcode
                String vcode = msg.obj.toString();
                if (!TextUtils.isEmpty(vcode)) {
                    nativeInterface.handleVCodeInput(hybridView.getWebView(), vcode);
                }
                break;
            case 2: // webview 加载完成
                if (hybridView != null) {
                    hybridView.hideProgress();
                }
                break;
            case 3: // 更新进度
                int progress = (Integer) msg.obj;
                if (hybridView != null) {
                    hybridView.setProgress(progress);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the interface once and installs every handler; later calls do nothing while it
     * exists.
     */
    protected void initNativeInterface() {
        if (nativeInterface == null) {
            Log.v(TAG2, "initNativeInterface");
            nativeInterface = createNativeInterface();
            nativeInterface.setIntentHandler(new BaseNativeInterface.IntentHandler() {
                @Override
                public void startActivityWithAction(String action) {
                    try {
                        // The string is parsed as a URI and opened with ACTION_VIEW. Any failure,
                        // such as no matching activity, is only logged.
                        activity2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            nativeInterface.setPageHandler(new BaseNativeInterface.PageHandler() {
                @Override
                public void startPage(String url, int mode, String data, String displayMode, JsCallback callback) {
                    startPage2(url, mode, data, displayMode, callback);
                }

                @Override
                public void startMultiPage(String data) {
                    startMultiPage2(data);
                }

                @Override
                public void finishPage(String url, String data) {
                    finishPage2(url, data);
                }

                @Override
                public void finishModule(boolean success, String data) {
                    activity2.finishWithResult(success, data);
                }

                @Override
                public void handleBackPressed(String data) {
                    // The data is a script function name that back presses will call; an empty
                    // value keeps the previous callback.
                    if (!TextUtils.isEmpty(data)) {
                        backCallback = JsCallback.create("").withMethod(data);
                    }
                }

                @Override
                public void handleHomePressed(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        homeCallback = JsCallback.create("").withMethod(data);
                    }
                }

                @Override
                public void showPageInfo() {
                    // onLoggedIn has an empty body, so this request has no effect.
                    onLoggedIn();
                }
            });

            nativeInterface.setSystemBarHandler(new BaseNativeInterface.SystemBarHandler() {
                @Override
                public void setTitle(String title) {
                    if (getActivity() != null) {
                        getActivity().setTitle(title);
                    }
                }

                @Override
                public void handleMarginCallback(JsCallback callback) {

                }

                @Override
                public void addMenuItem(String id, String title, boolean enable, JsCallback callback) {

                }

                @Override
                public void updateMenuItem(String id, String title, boolean enable) {

                }
            });

            nativeInterface.setToastHandler(new BaseNativeInterface.ToastHandler() {
                @Override
                public void toast(String message) {
                    // All three messages are shown the same way, as a long toast.
                    Toast.makeText(activity2, message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void toastError(String message) {
                    Toast.makeText(activity2, message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void alert(String message) {
                    Toast.makeText(activity2, message, Toast.LENGTH_LONG).show();
                }
            });

            nativeInterface.setDialogHandler(new BaseNativeInterface.DialogHandler() {
                @Override
                public void showMessage(String message) {
                    // Reset before building each dialog, so buttons and listeners from an earlier
                    // dialog do not carry over.
                    hybridHelper.reset();
                    hybridHelper.setMessage(message).show();
                }

                @Override
                public void showDialog(String title, String message, String okText, String cancelText,
                                       final JsCallback ok, final JsCallback cancel, final JsCallback dismiss) {
                    hybridHelper.reset();

                    hybridHelper.setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Each button callback is posted through handler and skipped
                                    // if the WebView is gone by then.
                                    if (ok != null) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (hybridView.getWebView() != null) {
                                                    ok.invoke(hybridView.getWebView());
                                                }
                                            }
                                        });
                                    }
                                }
                            });

                    // A negative button is added only when cancel text is given.
                    if (!TextUtils.isEmpty(cancelText)) {
                        hybridHelper.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (cancel != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (hybridView.getWebView() != null) {
                                                cancel.invoke(hybridView.getWebView());
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }

                    if (dismiss != null) {
                        hybridHelper.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (hybridView.getWebView() != null) {
                                            dismiss.invoke(hybridView.getWebView());
                                        }
                                    }
                                });
                            }
                        });
                    }

                    hybridHelper.show();
                }
            });

            nativeInterface.setLoadingHandler(new BaseNativeInterface.LoadingHandler() {
                // Every loading request from script is accepted and ignored.
                @Override
                public void startLoading(String message) {
                }

                @Override
                public void startLoadingWithCallback(String message, JsCallback callback) {
                }

                @Override
                public void stopLoading() {
                }

                @Override
                public void setLoadingMessage(String message) {
                }
            });

            nativeInterface.setVCodeHandler(new BaseNativeInterface.VCodeHandler() {
                @Override
                public void addVCodeListener(JSONObject json) {
                    try {
                        // Initializes the SMS manager again if needed before observing. The JSON
                        // is parsed into an SmsConfig; if it is bad, the error is logged and
                        // nothing is observed.
                        if (!SmsVcodeManager.getInstance().isInitialized()) {
                            SmsVcodeManager.getInstance().init2(getActivity(), handler, 1);
                        }
                        SmsVcodeManager.getInstance().startObserving(new SmsConfig(json));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void removeVCodeListener() {
                    SmsVcodeManager.getInstance().stopObserving();
                }
            });


            nativeInterface.setNetworkHandler(new BaseNativeInterface.NetworkHandler() {

                @Override
                public void isNetworkAvailable(JsCallback callback) {
                    boolean available = NetworkUtils.isNetworkConnected(activity);
                    // The answer reaches script as the string "true" or "false".
                    callback.clearArgs().addStringArg(String.valueOf(available)).invoke(hybridView.getWebView());
                }

                @Override
                public void showNoNetworkDialog() {
                    // The settings button opens system settings; the default negative button only
                    // closes the dialog.
                    hybridHelper.reset();
                    hybridHelper.setMessage(activity2.getString(R.string.no_network_to_setting))
                            .setPositiveButton(activity2.getString(R.string.setting_network), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                    activity2.startActivity(intent);
                                }
                            })
                            .setDefaultNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    hybridHelper.show();
                }

                @Override
                public void settingNetwork() {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    activity.startActivity(intent);
                }


                @Override
                public void showNetworkError() {
                    if (hybridView != null) {
                        hybridView.showNetworkError();
                    }
                }

                @Override
                public void showNoNetwork() {
                    if (hybridView != null) {
                        hybridView.showNoNetwork();
                    }
                }
            });

            nativeInterface.setPullToRefreshHandler(new BaseNativeInterface.PullToRefreshHandler() {
                @Override
                public void setEnablePullToRefresh(boolean enable, final JsCallback callback) {
                    // Stored in a field, so the listener always calls the callback from the most
                    // recent registration.
                    pullRefreshCallback = callback;
                    hybridView.setPullToRefreshEnabled(enable, new com.meizu.ptrpullrefreshlayout.listener.PullRefreshListener() {
                        @Override
                        public void onPullRefresh() {
                            if (hybridView != null && hybridView.getWebView() != null
                                    && pullRefreshCallback != null) {
                                pullRefreshCallback.invoke(hybridView.getWebView());
                            }
                        }
                    });
                }

                @Override
                public void stopPullToRefresh() {
                    hybridView.stopRefresh();
                }
            });

            nativeInterface.registerLoadingListener(new BaseNativeInterface.ClientLoadingListener() {
                @Override
                public void onClientStartLoading() {
                    // Only the start signal is recorded; the stop signal is ignored, and only
                    // reload clears the flag.
                    clientLoading = true;
                }

                @Override
                public void onClientStopLoading() {
                }
            });

            nativeInterface.setAppInfoHandler(new BaseNativeInterface.AppInfoHandler() {
                @Override
                public void getAppInfo(String info, JsCallback callback) {
                    if (callback != null && hybridView != null && hybridView.getWebView() != null) {
                        // Skipped when there is no callback or no WebView. The package name comes
                        // from script and is looked up by getAppInfoJson.
                        callback.addJsonArg(getAppInfoJson(info)).invoke(hybridView.getWebView());
                    }
                }
            });
        }
    }

    /**
     * Called from the no-network view when a connection is available again.
     */
    protected abstract void retryLoad();

    /**
     * Hook for a subclass to supply its own interface; it is called only once per fragment
     * instance.
     */
    protected BaseNativeInterface createNativeInterface() {
        return new BaseNativeInterface();
    }

    protected WebView getWebView() {
        return hybridView.getWebView();
    }

    /**
     * A remote page without a connection gets the no-network view at once. Otherwise the load is
     * delayed by 100 ms and the state is reset first. progressTracking is cleared, so no progress
     * bar or timeout runs for this load.
     */
    public void reload() {
        if (hybridView != null) {
            if (!localPage && !NetworkUtils.isNetworkConnected(activity)) {
                hybridView.showNoNetwork();
            } else {
                hybridView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSucceeded = true;
                        clientLoading = false;
                        progressTracking = false;
                        hybridView.getWebView().loadUrl(url);
                        hybridView.showDefaultLoading();
                    }
                }, 100);
            }
        }
    }

    public void reloadPage() {
        reload();
    }

    private void onLoggedIn() {
        // do nothing
    }

    /**
     * An empty result reaches script as an empty string, and any other result as JSON. An
     * IllegalArgumentException from invoking the callback is logged rather than thrown.
     */
    protected void sendPageResult(String result) {
        if (pageCallback != null) {
            try {
                if (TextUtils.isEmpty(result)) {
                    pageCallback.clearArgs().addStringArg("").invoke(hybridView.getWebView());
                } else {
                    pageCallback.clearArgs().addJsonArg(result).invoke(hybridView.getWebView());
                }
            } catch (IllegalArgumentException e) {
                Log.e(TAG2, "page callback invoke error!!!  causes:" + e.getMessage());
            }
        }
    }

    /**
     * The data is wrapped as {"data": ...}. For example, '{"id":3}' becomes '{"data":{"id":3}}',
     * while text that is not a JSON object leaves the wrapper as "{}" and is logged.
     */
    public void startPage2(String url, int mode, String data, String displayMode, JsCallback callback) {
        this.pageCallback = callback;

        JSONObject object = new JSONObject();
        try {
            object.put("data", new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG2, "startPage data cant parse to json Object!!!" + data);
        }

        // Mode 0 opens the page as a fragment in the same activity, passing this fragment and 20;
        // any other mode starts the getPageClass activity with request code 10, whose result comes
        // back in onActivityResult.
        if (mode == 0) {
            activity2.openFragment(20, this, url, object.toString(), displayMode);
        } else {
            Intent activity = new Intent(activity2, getPageClass());
            activity.putExtra("url", url);
            activity.putExtra("data", object.toString());
            activity.putExtra("display", displayMode);
            startActivityForResult(activity, 10);
        }
    }

    public void startMultiPage2(String data) {
        // Needs a multi-page class and non-empty data; if the list fails to parse or is empty,
        // nothing starts.
        if (getMultiPageClass() != null && !TextUtils.isEmpty(data)) {
            ArrayList<PageData> pages = parsePages(data);
            if (pages != null && pages.size() != 0) {
                Intent activity = new Intent(activity2, getMultiPageClass());
                activity.putParcelableArrayListExtra("pages_data", pages);
                startActivityForResult(activity, 10);
            }
        }
    }

    /**
     * '[{"url":"a.html","title":"A","default_page":true}]' gives one PageData. Missing keys become
     * "" and false. Any element that is not an object makes the whole result null.
     */
    private ArrayList<PageData> parsePages(String data) {
        ArrayList<PageData> pages = null;
        try {
            JSONArray array = new JSONArray(data);
            pages = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                pages.add(new PageData(object.optString("url"),
                        object.optString("title"), object.optBoolean("default_page")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            pages = null;
        }
        return pages;
    }

    /**
     * Hands the url and result data to the activity, which removes this fragment.
     */
    public void finishPage2(String url, String data) {
        activity2.finishFragment(this, url, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10, used by startPage2 and startMultiPage2, is handled. RESULT_OK
        // forwards result_data, code 11 cancels the whole host activity, and any other code, such
        // as a cancelled child page, sends an empty result.
        if (requestCode == 10) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                sendPageResult(data.getStringExtra("result_data"));
            } else if (resultCode == 11) {
                activity2.finishAsCancelled();
            } else {
                sendPageResult("");
            }
        }
    }

    @Override
    public boolean interceptBack() {
        // Consumes the press only when script registered a handler and HybridView reports its
        // empty view hidden; otherwise the activity handles it.
        if (backCallback != null && hybridView.isEmptyViewHidden()) {
            backCallback.invoke(hybridView.getWebView());
            return true;
        }
        return false;
    }

    @Override
    public boolean interceptUp() {
        if (homeCallback != null && hybridView.isEmptyViewHidden()) {
            homeCallback.invoke(hybridView.getWebView());
            return true;
        }
        return false;
    }

    /**
     * An installed package gives, for example, {"version_name":"1.2","version_code":"12"}, with
     * the code as a string. An empty name or a missing package gives "{}".
     */
    private String getAppInfoJson(String packageName) {
        JSONObject object = new JSONObject();
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = activity.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    try {
                        object.put("version_name", packageInfo.versionName);
                        object.put("version_code", String.valueOf(packageInfo.versionCode));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG2, "Get app info: package not found:" + packageName);
            }
        }
        return object.toString();
    }

    private void onLoggedOut() {
        // The existing task is reused after its pending post is removed, so each navigation
        // restarts the full 60 seconds rather than stacking timeouts.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        } else {
            timeoutTask = new TimeoutTask();
        }
        handler.postDelayed(timeoutTask, 60 * 1000);
    }

    /**
     * When it fires, the load is marked failed and stopped and the progress bar is hidden. The
     * field is cleared so the next onLoggedOut creates a new task.
     */
    class TimeoutTask implements Runnable {
        @Override
        public void run() {
            loadSucceeded = false;
            if (hybridView != null) {
                hybridView.getWebView().stopLoading();
            }
            handler.sendEmptyMessage(2);
            timeoutTask = null;
        }
    }

    protected abstract String getLocalRootPath();
}
