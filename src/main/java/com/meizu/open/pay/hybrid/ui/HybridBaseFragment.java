/*
 * Shows one hybrid web page inside HybridBaseActivity and links the page's script to native UI.
 * onCreate reads the url, start data and display options from the arguments, resolving a relative
 * url against the base URL. onCreateView builds the HybridView once, installs the native interface
 * as "androidJs", and loads the url. When the start page finishes loading, the init data goes to
 * the page through initCallback. Handlers set up in initNativeInterface let the script open child
 * pages, show dialogs, toasts and loading, read verification codes, and claim the back and home
 * keys. Results from child pages come back through onActivityResult and invokePageCallback.
 */
package com.meizu.open.pay.hybrid.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.meizu.open.pay.base.BaseFragment;
import com.meizu.open.pay.base.VCodeConfig;
import com.meizu.open.pay.base.VCodeObserver;
import com.meizu.open.pay.hybrid.JsCallback;
import com.meizu.open.pay.hybrid.HybridInitializerFactory;
import com.meizu.open.pay.hybrid.method.BaseNativeInterface;
import com.meizu.open.pay.sdk.log.Logger;
import com.meizu.open.pay.sdk.util.InputMethodUtils;
import com.meizu.open.pay.sdk.util.NetworkUtils;
import com.meizu.open.pay.sdk.util.UrlUtils;
import com.meizu.open.pay.sdk.util.WebViewBackHelper;
import com.meizu.res.R;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridBaseFragment extends BaseFragment implements HybridContainerActivity.BackInterceptor {
    private static final String logTag = HybridBaseFragment.class.getSimpleName();

    /**
     * Bundle keys shared with HybridBaseActivity, which writes and copies arguments under the same
     * names.
     */
    protected static final String ARGUMENT_URL = "url";
    protected static final String ARGUMENT_DATA = "data";
    protected static final String ARGUMENT_DISPLAY = "display";
    protected static final String ARGUMENT_WEB_VIEW_LAYER_TYPE = "webViewLayerType";

    protected HybridBaseActivity activity;

    /**
     * The init data is added to initCallback's params only once, although the callback is invoked
     * each time the start page finishes loading.
     */
    private boolean dataSent;
    private String url; // url地址
    private String data; // 初始化参数
    /**
     * Set after loadUrl and cleared on a load error, so onPageFinished ignores the finish that
     * follows a failed load.
     */
    private boolean urlLoaded;
    private int layerType;

    /**
     * Color.WHITE doubles as "no custom bar colour": applyActionBarStyle leaves the bar alone
     * while it holds that value.
     */
    private int barColor;
    private String title;
    private Drawable barDrawable;

    protected HybridView hybridView; // web view容器层
    protected BaseNativeInterface nativeInterface;

    private VCodeObserver vCodeManager; // vCode管理器

    /**
     * Set by startPage and invoked by invokePageCallback once the child page returns a result.
     */
    private JsCallback pageCallback; // 开页回调

    /**
     * Each callback is built once and reused for the fragment's whole life.
     */
    private JsCallback initCallback = JsCallback.create("android").method("initParams");
    private JsCallback pageShowCallback = JsCallback.create("android").method("onPageShow");

    /**
     * Set by page script through handleBackPressed or handleHomePressed; while null, interceptBack
     * and interceptFinish let the container handle the key.
     */
    protected JsCallback backPressCallback;
    protected JsCallback homePressCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The cast makes hosting by any other activity fail with a ClassCastException.
        activity = (HybridBaseActivity)getActivity();
        activity.addBackInterceptor(this);
        dataSent = false;
        // Runs after activity is assigned, because parsing may call activity.finish() and needs
        // activity to look up the base URL.
        parseArguments();
    }

    private void parseArguments(){
        Bundle bundle = getArguments();
        // Set before the bundle check, so the bar keeps the default even with no arguments.
        barColor = Color.WHITE;
        if(bundle != null){
            layerType = bundle.getInt(ARGUMENT_WEB_VIEW_LAYER_TYPE, WebView.LAYER_TYPE_HARDWARE);
            String argUrl = bundle.getString(ARGUMENT_URL);
            if(TextUtils.isEmpty(argUrl)){
                Logger.info("init page url can't be null");
                activity.finish();
            }else{
                url = argUrl;
                // A relative url is plain-concatenated onto the base URL, for example
                // "pay/index.html" becomes base URL + "pay/index.html"; the result is what
                // onPageFinished compares against.
                if(!UrlUtils.isNetworkUrl(argUrl)){
                    url = HybridInitializerFactory.getInstance(activity).getBaseUrl() + argUrl;
                }
            }
            data = bundle.getString(ARGUMENT_DATA);
            // When no display was passed, parsing the empty default throws a JSONException, which
            // is caught, so barColor stays white and title stays null.
            String displayString = bundle.getString(ARGUMENT_DISPLAY, "");
            try {
                JSONObject display = new JSONObject(displayString);
                if(display.has("bar_color")){
                    barColor = display.getInt("bar_color");
                }
                if(display.has("title")){
                    title = display.getString("title");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view may be created again when the fragment returns from the back stack; hybridView
        // is kept, so the page is not reloaded, only told it is showing again.
        if(nativeInterface == null){
            initNativeInterface();
        }
        if(hybridView == null){
            hybridView = new HybridView(context);
            hybridView.setNoNetworkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries once the network is back; otherwise it opens system settings, which
                    // needs NEW_TASK.
                    if(NetworkUtils.isNetworkAvailable(context)){
                        loadUrl2();
                    }else{
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                }
            });
            hybridView.setNetworkErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the error content before the retry.
                    hybridView.getWebView().clearView();
                    loadUrl2();
                }
            });
            // The bridge and WebViewClient are installed before the first load, so the page sees
            // "androidJs" and its load events are tracked.
            setupWebView();
            loadUrl2();
        }

        // Runs on every view creation, including a return to this page.
        pageShowCallback.invoke(hybridView.getWebView());

        return hybridView;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyActionBarStyle();
    }

    private void applyActionBarStyle() {
        ActionBar actionBar = activity.getSupportActionBar();
        // The ColorDrawable is made once and reused on each resume.
        if(actionBar != null && barColor != Color.WHITE){
            if(barDrawable == null){
                barDrawable = new ColorDrawable(barColor);
            }
            actionBar.setBackgroundDrawable(barDrawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                actionBar.setElevation(0f);
        }
        if(!TextUtils.isEmpty(title)){
            activity.setTitle(title);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the code observer and resets the interface before the web view is destroyed, so no
        // code or callback reaches a dead view.
        if(vCodeManager != null){
            vCodeManager.unregister();
        }
        if(nativeInterface != null){
            nativeInterface.reset();
        }
        if(activity != null){
            activity.removeBackInterceptor(this);
        }
        activity = null;
        destroyWebView();
        super.onDestroy();
    }

    private void destroyWebView(){
        if(hybridView.getWebView() != null){
            // Unbinds the bridge before destroying the view.
            hybridView.getWebView().removeJavascriptInterface("androidJs");
            hybridView.getWebView().destroy();
            hybridView = null;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // 1 is the message code that addVCodeListener gives VCodeObserver; a non-empty code is
            // passed to the page.
            case 1: // 验证码消息
                String value = msg.obj.toString();
                //value不为空时，表示有效的验证码
                if (!TextUtils.isEmpty(value)) {
                    nativeInterface.handleVCodeInput(hybridView.getWebView(), value);
                }
                break;
        }
    }

    protected void initNativeInterface(){
        // Runs once per fragment; each handler below maps one kind of page request to native UI or
        // navigation.
        if (nativeInterface == null) {
            Log.v(logTag, "initNativeInterface");
            nativeInterface = createNativeInterface();
            nativeInterface.setIntentHandler(new BaseNativeInterface.IntentHandler() {
                @Override
                public void startActivityWithAction(String action) {
                    try {
                        // The action string is parsed as a URI and opened with ACTION_VIEW; any
                        // failure, such as no activity to handle it, is printed and ignored.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            nativeInterface.setPageHandler(new BaseNativeInterface.PageHandler() {
                @Override
                public void startAimPage(String aimUrl, int reqCode, String data, JSONObject display, JsCallback callback) {
                    startPage(aimUrl, reqCode, data, display, callback);
                }

                @Override
                public void finishPage(String url, String data) {
                    finishPage3(url, data);
                }

                @Override
                public void finishModule(boolean success, String data) {
                    activity.finishWithData(success, data);
                }

                @Override
                public void handleBackPressed(String methodId) {
                    if(!TextUtils.isEmpty(methodId)) {
                        // An empty method id leaves any earlier callback in place.
                        backPressCallback = JsCallback.create("").method(methodId);
                    }
                }

                @Override
                public void handleHomePressed(String methodId) {
                    if(!TextUtils.isEmpty(methodId)) {
                        homePressCallback = JsCallback.create("").method(methodId);
                    }
                }

                @Override
                public void showPayInfo() {
                    Logger.debug("showPayInfo");
                    notifyActivityPayInfo();
                }

            });
            nativeInterface.setSystemBarHandler(new BaseNativeInterface.SystemBarHandler() {
                @Override
                public void setTitle(String title) {
                    if(getActivity() != null){
                        getActivity().setTitle(title);
                    }
                }

                @Override
                public void handleMarginCallback(JsCallback callback) {
                }
            });
            // All three kinds of message show the same long toast.
            nativeInterface.setToastHandler(new BaseNativeInterface.ToastHandler() {
                @Override
                public void toast(String msg) {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void toastError(String msg) {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void alert(String msg) {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                }
            });
            nativeInterface.setDialogHandler(new BaseNativeInterface.DialogHandler() {
                @Override
                public void showMessage(String message) {
                    // Each dialog request resets the shared container first, so buttons and
                    // listeners from an earlier dialog are not carried over.
                    if (alertContainer != null) {
                        alertContainer.reset();
                        alertDialog = alertContainer.setMessage(message)
                                .show();
                    }
                }

                @Override
                public void showDialog(String title, String message, String positiveButtonLabel, String negativeButtonLabel, final JsCallback positiveCallback, final JsCallback negativeCallback, final JsCallback cancelCallback) {
                    if (alertContainer != null) {
                        alertContainer.reset();
                        alertContainer.setTitle(title)
                                .setMessage(message)
                                .setPositiveButton(positiveButtonLabel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The callback is posted to the handler rather than run
                                        // inside the click, and is skipped if the web view is gone
                                        // by then.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (hybridView.getWebView() != null) {
                                                    positiveCallback.invoke(hybridView.getWebView());
                                                }
                                            }
                                        });
                                    }
                                });

                        // The negative button is added only when a label is given, so a one-button
                        // dialog needs just the positive label.
                        if (!TextUtils.isEmpty(negativeButtonLabel)) {
                            alertContainer.setNegativeButton(negativeButtonLabel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (negativeCallback != null) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (hybridView.getWebView() != null) {
                                                    negativeCallback.invoke(hybridView.getWebView());
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        // Without a cancel callback no dismiss listener is set.
                        if (cancelCallback != null) {
                            alertContainer.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (hybridView.getWebView() != null) {
                                                cancelCallback.invoke(hybridView.getWebView());
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        alertDialog = alertContainer.show();
                    }
                }
            });
            nativeInterface.setLoadingHandler(new BaseNativeInterface.LoadingHandler() {
                @Override
                public void startLoading(String message) {
                    activity.setLoadingText(message);
                    // A plain loading dialog cannot be cancelled; only startLoadingWithCallback
                    // makes it cancelable and sends a cancel to the page.
                    activity.setLoadingCancelable(false);
                    activity.showLoadingDialog();
                }

                @Override
                public void startLoadingWithCallback(String message, final JsCallback cancelCallback) {
                    activity.setLoadingText(message);
                    activity.setLoadingCancelable(true);
                    activity.setOnLoadingCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            cancelCallback.invoke(hybridView.getWebView());
                        }
                    });
                    activity.showLoadingDialog();
                }

                @Override
                public void stopLoading() {
                    // Clears the cancel listener, so an old page callback is not fired by a later
                    // loading dialog.
                    activity.setOnLoadingCancelListener((DialogInterface.OnCancelListener) null);
                    activity.hideLoadingDialog();
                }

                @Override
                public void setLoadingMessage(String message) {
                    // The text changes only while the dialog is showing; a message sent before
                    // startLoading is dropped.
                    if(activity.isLoadingDialogShowing()){
                        activity.setLoadingText(message);
                    }
                }
            });
            nativeInterface.setVCodeHandler(new BaseNativeInterface.VCodeHandler() {
                @Override
                public void addVCodeListener(VCodeConfig messageHandler) {
                    // Each request makes a new observer that posts codes to handler with code 1,
                    // matching handleMessage.
                    vCodeManager = new VCodeObserver(context, handler, 1);
                    vCodeManager.register(messageHandler);
                }

                @Override
                public void removeVCodeListener() {
                    vCodeManager.unregister();
                }
            });
            nativeInterface.setNetworkHandler(new BaseNativeInterface.NetworkHandler() {
                @Override
                public void isNetworkAvailable(JsCallback callback) {
                    boolean isNetwork = NetworkUtils.isNetworkAvailable(context);
                    // The answer is sent to the page as the string "true" or "false".
                    callback.params().addString(String.valueOf(isNetwork)).invoke(hybridView.getWebView());
                }

                @Override
                public void showNoNetworkDialog() {
                    if (alertContainer != null) {
                        alertContainer.reset();
                        alertContainer.setMessage(activity.getString(R.string.no_network_to_setting))
                                .setPositiveButton(activity.getString(R.string.setting_network), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                        activity.startActivity(intent);
                                    }
                                })
                                .setCancelClickListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //do nothing
                                    }
                                });
                        alertDialog = alertContainer.show();
                    }
                }

                @Override
                public void settingNetwork() {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    context.startActivity(intent);
                }
            });
            nativeInterface.setImHandler(new BaseNativeInterface.ImHandler() {
                @Override
                public void showInputMethod() {
                    if (hybridView.getWebView() != null) {
                        InputMethodUtils.showInputMethod(activity, hybridView.getWebView());
                    }
                }

                @Override
                public void closeInputMethod() {
                    if (hybridView.getWebView() != null) {
                        InputMethodUtils.hideInputMethod(activity, hybridView.getWebView());
                    }
                }
            });
        }
    }

    protected BaseNativeInterface createNativeInterface(){
        // Subclasses return their own interface; initNativeInterface wires the handlers onto
        // whatever this returns.
        return new BaseNativeInterface();
    }

    private void setupWebView(){
        // The bridge is exposed to page script under "androidJs", the same name destroyWebView
        // removes.
        hybridView.getWebView().addJavascriptInterface(nativeInterface.getJsToAndroidBridge(), "androidJs");
        hybridView.getWebView().setLayerType(layerType, null);
        hybridView.getWebView().setVerticalScrollBarEnabled(true);
        hybridView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loading view is shown only for network URLs; local pages load without it.
                if(UrlUtils.isNetworkUrl(url)){
                    if(hybridView != null){
                        hybridView.showLoading();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // For example, a start url of base + "pay/index.html" loads, urlLoaded is true,
                // and the matching finish shows the content and invokes initCallback; params get
                // the data only on the first such finish.
                if(urlLoaded){
                    if(UrlUtils.isNetworkUrl(url)){
                        if(hybridView != null){
                            hybridView.showContent();
                        }
                    }
                    // The match is exact against the resolved start url, so a finish for any other
                    // address, such as a redirect target, sends nothing.
                    if(url.equals(HybridBaseFragment.this.url)){
                        if(!dataSent){
                            initCallback.params().addJson(data);
                            dataSent = true;
                        }
                        initCallback.invoke(hybridView.getWebView());
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Clearing urlLoaded keeps the finish that follows the error from showing content
                // or sending init data.
                urlLoaded = false;
                hybridView.getWebView().stopLoading();
                // The no-network view is chosen when the device is offline, the generic error view
                // otherwise; both offer a retry.
                if(!NetworkUtils.isNetworkAvailable(activity)){
                    hybridView.showNoNetwork();
                }else{
                    if(hybridView != null){
                        hybridView.showNetworkError();
                    }
                }
            }
        });
        hybridView.getWebView().setLongClickable(true); // set long click support
        hybridView.getWebView().setHapticFeedbackEnabled(false);
        hybridView.getWebView().setOnLongClickListener( new View.OnLongClickListener() { // long click callback
            @Override
            public boolean onLongClick( View v) {
                // Returning true consumes the long click and blocks the web view's default
                // handling everywhere except in text fields, where editing still works.
                return hybridView.getWebView().getHitTestResult().getType()
                        != WebView.HitTestResult.EDIT_TEXT_TYPE;
            }
        });
    }

    protected WebView getWebView(){
        return hybridView != null ? hybridView.getWebView() : null;
    }

    private void loadUrl2(){
        // Offline, a network url shows the no-network view and returns without loading, leaving
        // urlLoaded as it was; local urls load offline too.
        if(UrlUtils.isNetworkUrl(url)){
            if(!NetworkUtils.isNetworkAvailable(activity)){
                hybridView.showNoNetwork();
                return;
            }
            hybridView.showLoading();
        }
        hybridView.getWebView().loadUrl(url);
        urlLoaded = true;
    }

    protected void invokePageCallback(String data){
        if(pageCallback != null){
            try{
                // An empty result is sent as an empty string, anything else as JSON; an
                // IllegalArgumentException while sending is logged and swallowed.
                if(TextUtils.isEmpty(data)){
                    pageCallback.params().addString("").invoke(hybridView.getWebView());
                }else{
                    pageCallback.params().addJson(data).invoke(hybridView.getWebView());
                }
            }catch(IllegalArgumentException e){
                Log.e(logTag, "page callback invoke error!!!  causes:" + e.getMessage());
            }
        }
    }

    public void startPage(String url, int reqCode, String data, JSONObject display, JsCallback callback){
        // The callback is kept for the child's result; a second startPage before that result
        // replaces it.
        pageCallback = callback;
        JSONObject jsonObject = new JSONObject();
        try {
            // Wraps the data under "data", so "{\"a\":1}" becomes "{\"data\":{\"a\":1}}"; data
            // that does not parse leaves the wrapper as "{}".
            jsonObject.put(ARGUMENT_DATA, new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(logTag, "startPage data cant parse to json Object!!!" + data);
        }
        // reqCode 0 opens the page in this container with request code 20; any other value starts
        // a new HybridBaseActivity with request code 10, the only code onActivityResult handles.
        if(reqCode == 0){
            // 指定继续使用当前的Activity container
            activity.startFragment(20, this, url, buildArguments(url, jsonObject.toString(), display));
        }else{
            // 新开Activity
            startActivityForResult(HybridBaseActivity.buildIntent(activity, url, jsonObject.toString(), display), 10);
        }
    }

    public void finishPage3(String url, String data){
        // The url serves as the tag of the page to pop back to, carrying data.
        activity.pushFragment(this, url, data);
    }

    public void notifyActivityPayInfo(){
        if(activity instanceof PayInfoHandler){
            ((PayInfoHandler)activity).onShowPayInfo();
        }
    }

    public static Bundle buildArguments(String url, String data, JSONObject display) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT_URL, url);
        args.putString(ARGUMENT_DATA, data);
        // A null display leaves the key out, so parseArguments falls back to its empty default.
        if (display != null) {
            args.putString(ARGUMENT_DISPLAY, display.toString());
        }
        return args;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a new activity opened by startPage: RESULT_OK passes its data to the page callback,
        // 11 closes this activity too, and any other result, including the user backing out, sends
        // an empty result.
        if(requestCode == 10){
            if(resultCode == Activity.RESULT_OK){
                invokePageCallback(data.getStringExtra(HybridBaseFragment.ARGUMENT_DATA));
            }else if(resultCode == 11){
                // the opened page asked to finish all pages
                Logger.info("handle finish end all!");
                activity.finishAll();
            }else{
                invokePageCallback("");
            }
        }
    }

    @Override
    public boolean interceptBack() {
        // Gives the web view a chance to prepare for back, then reports the press handled only
        // when the page registered a back callback; otherwise the container goes back as usual.
        boolean backed = false;
        if(hybridView.getWebView() != null){
            WebViewBackHelper.prepareBack(activity, hybridView.getWebView());
        }
        if(backPressCallback != null){
            backPressCallback.invoke(hybridView.getWebView());
            backed = true;
        }
        return backed;
    }

    @Override
    public boolean interceptFinish() {
        // Returns true only when the page registered a home callback, and then it alone is invoked
        // in place of the container's finish.
        boolean finished = false;
        if(homePressCallback != null){
            homePressCallback.invoke(hybridView.getWebView());
            finished = true;
        }
        return finished;
    }
}
