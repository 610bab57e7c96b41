/*
 * A WebView subclass that installs its own page and chrome clients, applies its settings, and
 * builds the bridge objects that exchange calls with page script. Page events from the two clients
 * go to the notify and shouldOverrideUrl methods. These pass them to an optional HybridCallback,
 * or return defaults when none is set. Calls from script arrive at handleJsCall and go to the
 * dispatcher while the bridge is marked busy; native code sends data back through sendToJs and
 * sendEvent. release tears down the dispatcher, callback and helper, and destroy blocks any later
 * loadUrl.
 */
package com.velrodor.webview2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velrodor.bridge.core.BridgeWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import com.velrodor.hybrid.webview.HybridCallback;

import org.json.JSONException;

public class UpWebView extends BridgeWebView {
    private UpWebViewClient webViewClient;
    private UpChromeClient chromeClient;
    private HybridCallback hybridCallback;

    private JsBridge jsBridge;
    private JsDispatcher jsDispatcher;
    private ActivityHelper activityHelper;

    /**
     * Set by destroy; once it is true, both loadUrl overloads do nothing.
     */
    private boolean destroyed;

    public UpWebView(Context context) {
        this(context, null);
    }

    public UpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        webViewClient = new UpWebViewClient(this);
        chromeClient = new UpChromeClient(this);
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
        configureSettings();

        // The cast requires the view to be created with an Activity context; any other context
        // throws ClassCastException during construction.
        activityHelper = new ActivityHelper((Activity) getContext());
        jsBridge = new JsBridge(this, activityHelper);
        jsDispatcher = new JsDispatcher(this, activityHelper);
        // The dispatcher is handed to the helper only after both exist, because the dispatcher
        // itself needs the helper when it is built.
        activityHelper.setJsDispatcher(jsDispatcher);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        // A scale of 0 leaves the initial zoom to WebView's default.
        setInitialScale(0);
        setVerticalScrollBarEnabled(false);

        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // setNavDump only exists on old WebView versions, so look it up reflectively
        try {
            Method method = WebSettings.class.getMethod("setNavDump", boolean.class);

            Log.d("UpWebView", "UpWebView is running on device made by: " + Build.MANUFACTURER);

            // Only pre-Honeycomb HTC devices turn NavDump on
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && Build.MANUFACTURER.contains("HTC") == true) {
                method.invoke(webSettings, true);
            }
        } catch (NoSuchMethodException nsme) {
            // Check the log to ensure this is occuring
            Log.d("UpWebView", "We are on a modern version of Android, we will deprecate HTC 2.3 devices in 2.8");
        } catch (IllegalArgumentException e) {
            Log.d("UpWebView", "Doing the NavDump failed with bad arguments");
        } catch (IllegalAccessException e) {
            Log.d("UpWebView", "This should never happen: IllegalAccessException means this isn't Android anymore");
        } catch (InvocationTargetException e) {
            Log.d("UpWebView", "This should never happen: InvocationTargetException means this isn't Android anymore.");
        }

        //We don't save any form data in the application
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs may not read content from other origins.
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Media may start playing without a tap from the user.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages never load insecure subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // One private app directory serves as the path for the web database, geolocation data and
        // app cache.
        String databasePath = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        //Setup the local database
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(databasePath);

        //Setup debugger
        if ((0 != (getContext().getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is turned on only for debuggable builds on KitKat or later, where
            // setWebContentsDebuggingEnabled exists.
            enableDebugging();
        }

        webSettings.setGeolocationDatabasePath(databasePath);

        //We need to enable this for localstorage
        webSettings.setDomStorageEnabled(true);

        //Enable HTML5 geolocation.
        webSettings.setGeolocationEnabled(true);

        // Caps the app cache at 5 MiB, that is 5 × 1,048,576 = 5,242,880 bytes.
        webSettings.setAppCacheMaxSize(5 * 1048576);

        webSettings.setAppCachePath(databasePath);
        webSettings.setAppCacheEnabled(true);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enableDebugging() {
        try {
            WebView.setWebContentsDebuggingEnabled(true);
        } catch (IllegalArgumentException ex) {
            Log.d("UpWebView", "You have one job! To turn on Remote Web Debugging! YOU HAVE FAILED! ");
            ex.printStackTrace();
        }
    }

    public void setUpHybridCallback(HybridCallback cb) {
        this.hybridCallback = cb;
    }


    public void sendToJs(String service, String action, HashMap<String, Object> data) {
        jsDispatcher.sendToJs(service, action, data);
    }

    public void sendEvent(JsEvent event, String data, boolean async) {
        jsBridge.send(event, data, async);
    }

    /**
     * The busy flag is set for the length of the dispatch and cleared in finally, so a throwing
     * handler cannot leave it set. Any Throwable from the dispatcher is printed and swallowed
     * here.
     */
    public void handleJsCall(String service, String action, String callbackId, String methodData) throws JSONException {
        jsBridge.setBusy(true);
        try {
            jsDispatcher.handle(service, action, callbackId, methodData);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            jsBridge.setBusy(false);
        }

    }

    /**
     * The null checks let release run even if setup did not complete; it does not destroy the
     * WebView itself, which is left to destroy.
     */
    public void release() {
        if (jsDispatcher != null) {
            jsDispatcher.release();
        }
        hybridCallback = null;
        if (activityHelper != null) {
            activityHelper.onDestroy();
        }
    }

    @Override
    public void destroy() {
        // The flag is set before the superclass tears the view down, so any loadUrl call after
        // this point is ignored.
        destroyed = true;
        super.destroy();
    }

    @Override
    public void loadUrl(String url) {
        if (!destroyed) {
            super.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        if (!destroyed) {
            super.loadUrl(url, extraHeaders);
        }
    }

    public void setTitle(String title) {
        if (hybridCallback != null) {
            hybridCallback.setTitle(title);
        }
    }

    public void notifyEvent(String action, String data) {
        if (hybridCallback != null) {
            hybridCallback.notifyEvent(action, data);
        }
    }

    public void notifyPageStarted(WebView view, String url, Bitmap favicon) {
        if (hybridCallback != null) {
            hybridCallback.notifyPageStarted(view, url, favicon);
        }
    }

    public void notifyPageFinished(WebView view, String url) {
        if (hybridCallback != null) {
            hybridCallback.notifyPageFinished(view, url);
        }
    }

    public void notifyProgress(WebView view, int progress) {
        if (hybridCallback != null) {
            hybridCallback.notifyProgress(view, progress);
        }
    }

    /**
     * Without a callback this returns false, so WebView loads the URL itself.
     */
    public boolean  shouldOverrideUrl(WebView view, String url) {
        boolean result = false;
        if (hybridCallback != null) {
            result = hybridCallback.shouldOverrideUrl(view, url);
        }
        return result;
    }

    /**
     * Returning false without a callback lets WebView show its default alert.
     */
    public boolean notifyAlert(WebView view, String url, String message, JsResult result) {
        boolean rs= false;
        if(hybridCallback !=null){
            rs= hybridCallback.onReceivedAlert(view, url, message, result);
        }
        return rs;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean notifyFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     Object fileChooserParams) {
        boolean result = false;
        if (hybridCallback != null) {
            // The parameters arrive as Object and are cast back to FileChooserParams; without a
            // callback the method returns false, leaving the request to WebView.
            result = hybridCallback.notifyFileChooser(webView, filePathCallback, (WebChromeClient.FileChooserParams)fileChooserParams);
        }
        return result;
    }
}
