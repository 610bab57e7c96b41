/*
 * Lets a web page drive native UI and services by forwarding each @NativeMethod call to a
 * pluggable handler interface declared at the bottom of the class. Almost every call posts a
 * Runnable to a Handler on the main looper, so handlers run on the UI thread in the order the
 * calls were posted, and a handler that is null when the Runnable runs turns the call into a
 * no-op. Callback names arriving as strings are wrapped in JsCallback objects for the handlers.
 * The margin and vCode callbacks are also kept in fields, and handleVCodeInput later answers
 * through the stored vCode callback. Handlers are installed through the setters and can be swapped
 * at any time, and reset drops most of them.
 */
package com.meizu.hybrid.method;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.meizu.hybrid.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNativeInterface implements INativeInterface {

    /**
     * Built from BaseNativeInterface.class, so subclasses log under this same base-class tag in
     * log, logError and handleVCodeInput.
     */
    private static final String TAG = BaseNativeInterface.class.getSimpleName();

    /**
     * Bound to the main looper in the constructor and used by every posting method. It is
     * protected so subclasses can post to the same queue, and reset sets it to null.
     */
    protected Handler mUiHandler = null;
    private ToastHandler mToastHandler;
    private LoadingHandler mLoadingHandler;
    private SystemBarHandler mSystemBarHandler;
    /**
     * Holds the JsCallback built by the most recent getMargin call while a SystemBarHandler is
     * present; each later call overwrites it.
     */
    private JsCallback mMarginCallback;
    private EventHandler mEventHandler = null;
    private IntentHandler mIntentHandler;
    private PageHandler mPageHandler;
    private VCodeHandler mVCodeHandler;
    /**
     * Written by addVCodeListener and read by handleVCodeInput, so only the latest listener's
     * callback is answered. removeVCodeListener leaves this field as it is.
     */
    private JsCallback mVCodeCallback;
    private DialogHandler mDialogHandler;
    private NetworkHandler mNetworkHandler;
    /**
     * A single listener that is told when loading starts or stops, independently of
     * mLoadingHandler; setLoadingMessage does not notify it.
     */
    private ClientLoadingListener mLoadingListener;
    private PullToRefreshHandler mPullToRefreshHandler;
    private AppInfoHandler mAppInfoHandler;

    public BaseNativeInterface() {
        // Using the main looper means the thread that constructs this object does not matter;
        // every posted Runnable still runs on the UI thread.
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Clears the toast, loading, page, system-bar, vCode, event, dialog, network and intent
     * handlers, both stored callbacks and mUiHandler. The loading listener, pull-to-refresh
     * handler and app-info handler are not cleared here.
     */
    public void reset() {
        mToastHandler = null;
        mLoadingHandler = null;
        mPageHandler = null;
        mSystemBarHandler = null;
        mVCodeHandler = null;
        mMarginCallback = null;
        mVCodeCallback = null;
        mUiHandler = null;
        mEventHandler = null;
        mDialogHandler = null;
        mNetworkHandler = null;
        mIntentHandler = null;
    }

    @NativeMethod
    public void log(String msg) {
        // The message is posted rather than logged directly, so it appears in the log in queue
        // order relative to the other posted calls; it is logged at warning level.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, msg);
            }
        });
    }

    @NativeMethod
    public void logError(@Parameter("error") final String errorMsg) {
        // Posted the same way as log, but logged at error level.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, errorMsg);
            }
        });
    }

    public void setToastHandler(ToastHandler handler) {
        this.mToastHandler = handler;
    }

    @NativeMethod
    public void toast(@Parameter("toastString") final String toastString) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The null check runs when the Runnable executes, not when it is posted, so a
                // handler set between the two is still used.
                if (mToastHandler != null) {
                    mToastHandler.toast(toastString);
                }
            }
        });
    }

    @NativeMethod
    public void toastError(@Parameter("toastString") final String toastString) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToastHandler != null) {
                    mToastHandler.toastError(toastString);
                }
            }
        });
    }

    public void setLoadingHandler(LoadingHandler handler) {
        this.mLoadingHandler = handler;
    }

    /**
     * The loading handler and the client listener are checked separately, so either one works
     * without the other.
     */
    @NativeMethod
    public void startLoading(@Parameter("mes") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    mLoadingHandler.startLoading(message);
                }
                if (mLoadingListener != null) {
                    mLoadingListener.onClientStartLoading();
                }
            }
        });

    }

    @NativeMethod
    public void startLoadingWithCallback(@Parameter("mes") final String message, @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    // The callback object is created only when a loading handler exists, and it is
                    // built inside the Runnable on the UI thread.
                    JsCallback jsCallback = JsCallback.create("").setCallbackName(callback);
                    mLoadingHandler.startLoadingWithCallback(message, jsCallback);
                }
                if (mLoadingListener != null) {
                    mLoadingListener.onClientStartLoading();
                }
            }
        });
    }

    @NativeMethod
    public void stopLoading() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stopping mirrors startLoading: the handler stops its indicator and the listener
                // receives onClientStopLoading, each only if present.
                if (mLoadingHandler != null) {
                    mLoadingHandler.stopLoading();
                }
                if (mLoadingListener != null) {
                    mLoadingListener.onClientStopLoading();
                }
            }
        });
    }

    /**
     * Only the loading handler's text changes; mLoadingListener is not called.
     */
    @NativeMethod
    public void setLoadingMessage(@Parameter("message") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    mLoadingHandler.setLoadingMessage(message);
                }
            }
        });
    }

    public void setEventHandler(EventHandler handler) {
        this.mEventHandler = handler;
    }

    /**
     * Unlike the other event methods this one is not posted: it reaches the EventHandler on the
     * calling thread, synchronously.
     */
    @NativeMethod
    public void usageEvent(@Parameter("eventName") String eventName, @Parameter("eventData") JSONObject eventData) {
        if (mEventHandler != null) {
            mEventHandler.usageEvent(eventName, eventData);
        }
    }

    @NativeMethod
    public void onEvent(@Parameter("pageName") final String pageName, @Parameter("eventName") final String eventName){
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventHandler != null) {
                    mEventHandler.onEvent(pageName, eventName);
                }
            }
        });
    }

    /**
     * The property object is passed through as a JSONObject, not converted to a string as the page
     * methods do.
     */
    @NativeMethod
    public void onEventWithProperty(@Parameter("pageName") final String pageName,
                                    @Parameter("eventName") final String eventName,
                                    @Parameter("property") final JSONObject eventData){
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventHandler != null) {
                    mEventHandler.onEventWithProperty(pageName, eventName, eventData);
                }
            }
        });
    }

    public void setSystemBarHandler(SystemBarHandler handler) {
        this.mSystemBarHandler = handler;
    }

    @NativeMethod
    public void setTitle(@Parameter("title") final String title) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSystemBarHandler != null) {
                    mSystemBarHandler.setTitle(title);
                }
            }
        });
    }

    /**
     * A new JsCallback replaces mMarginCallback on every call while a SystemBarHandler is set;
     * with no handler the field keeps its previous value and nothing is dispatched.
     */
    @NativeMethod
    public void getMargin(@CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSystemBarHandler != null) {
                    mMarginCallback = JsCallback.create("").setCallbackName(callback);
                }
                // mMarginCallback was just assigned in the branch above, so this block runs
                // exactly when the system-bar handler is non-null.
                if (mSystemBarHandler != null && mMarginCallback != null) {
                    mSystemBarHandler.handleMarginCallback(mMarginCallback);
                }
            }
        });
    }

    /**
     * Each added item gets its own JsCallback built from the callback name. updateMenuItem below
     * changes text and enabled state for a key and carries no callback.
     */
    @NativeMethod
    public void addMenuItem(@Parameter("key") final String key,
                            @Parameter("text") final String text,
                            @Parameter("enable") final boolean enable,
                            @CallBack final String callbackStr) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSystemBarHandler != null) {
                    JsCallback callback = JsCallback.create("").setCallbackName(callbackStr);
                    mSystemBarHandler.addMenuItem(key, text, enable, callback);
                }
            }
        });
    }

    @NativeMethod
    public void updateMenuItem(@Parameter("key") final String key,
                               @Parameter("text") final String text,
                               @Parameter("enable") final boolean enable) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSystemBarHandler != null) {
                    mSystemBarHandler.updateMenuItem(key, text, enable);
                }
            }
        });
    }

    public void setIntentHandler(IntentHandler handler) {
        this.mIntentHandler = handler;
    }

    @NativeMethod
    public void startActivityWithAction(@Parameter("action") final String action) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIntentHandler != null) {
                    mIntentHandler.startActivityWithAction(action);
                }
            }
        });
    }

    public void setPageHandler(PageHandler handler) {
        this.mPageHandler = handler;
    }

    /**
     * data and display are serialized to JSON text, and a null object becomes an empty string. No
     * callback is passed, so the handler receives null for it.
     */
    @NativeMethod
    public void startPage(@Parameter("url") final String url, @Parameter("start_type") final String startType,
                          @Parameter("data") final JSONObject data, @Parameter("display") final JSONObject display) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String dataJson = (data != null) ? data.toString() : "";
                    String displayJson = (display != null) ? display.toString() : "";
                    // start_type arrives as a string and must be a decimal integer, e.g. "2"
                    // becomes 2. A null or non-numeric value makes Integer.valueOf throw
                    // NumberFormatException inside the Runnable on the UI thread.
                    mPageHandler.startPage(url, Integer.valueOf(startType), dataJson, displayJson, null);
                }
            }
        });
    }

    /**
     * Same conversion as startPage, but the page handler also receives a JsCallback built from the
     * callback name.
     */
    @NativeMethod
    public void startPageWithCallback(@Parameter("url") final String url,
                                      @Parameter("start_type") final String startType,
                                      @Parameter("data") final JSONObject data,
                                      @Parameter("display") final JSONObject display,
                                      @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String dataJson = (data != null) ? data.toString() : "";
                    String displayJson = (display != null) ? display.toString() : "";

                    JsCallback jsCallback = JsCallback.create("").setCallbackName(callback);
                    mPageHandler.startPage(url, Integer.valueOf(startType), dataJson, displayJson, jsCallback);
                }
            }
        });
    }

    /**
     * The list string is handed over unparsed; the page handler interprets it.
     */
    @NativeMethod
    public void startMultiPage(@Parameter("list") final String list) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    mPageHandler.startMultiPage(list);
                }
            }
        });
    }

    /**
     * Passes null as the data, whereas finishPageWithData passes an empty string when its data
     * object is null, so a PageHandler may see either.
     */
    @NativeMethod
    public void finishPage(@Parameter("url") final String toUrl) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    mPageHandler.finishPage(toUrl, null);
                }
            }
        });
    }

    @NativeMethod
    public void finishPageWithData(@Parameter("url") final String toUrl, @Parameter("data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String dataJson = (data != null) ? data.toString() : "";
                    mPageHandler.finishPage(toUrl, dataJson);
                }
            }
        });
    }

    /**
     * success and the serialized data, or "" for null, go straight to the page handler.
     */
    @NativeMethod
    public void finishModule(@Parameter("result") final boolean success, @Parameter("data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String dataJson = (data != null) ? data.toString() : "";
                    mPageHandler.finishModule(success, dataJson);
                }
            }
        });
    }

    /**
     * The raw callback name is handed over as a string, not wrapped in a JsCallback as most other
     * methods do; addHomePressedListener below does the same.
     */
    @NativeMethod
    public void addBackPressedListener(@CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    mPageHandler.handleBackPressed(callback);
                }
            }
        });
    }

    @NativeMethod
    public void addHomePressedListener(@CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    mPageHandler.handleHomePressed(callback);
                }
            }
        });
    }

    @NativeMethod
    public void showPageInfo() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    mPageHandler.showPageInfo();
                }
            }
        });
    }

    public void setVCodeHandler(VCodeHandler handler) {
        this.mVCodeHandler = handler;
    }

    /**
     * The parameter is a JSONObject despite its name. A null config or a missing VCodeHandler
     * skips both storing the callback and registering the listener.
     */
    @NativeMethod
    public void addVCodeListener(@Parameter("vCodeConfig") final JSONObject vCodeConfigStr,
                                 @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVCodeHandler != null && vCodeConfigStr != null) {
                    // The callback is stored before the listener is registered, so mVCodeCallback
                    // is already set when handleVCodeInput is reached for this listener.
                    mVCodeCallback = JsCallback.create("").setCallbackName(callback);
                    mVCodeHandler.addVCodeListener(vCodeConfigStr);
                }
            }
        });
    }

    /**
     * Only the handler is told; the stored mVCodeCallback is untouched.
     */
    @NativeMethod
    public void removeVCodeListener() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVCodeHandler != null) {
                    mVCodeHandler.removeVCodeListener();
                }
            }
        });
    }

    /**
     * Runs on the calling thread, not posted. The code is wrapped as a JSON object, e.g. vCode
     * "4821" becomes {"vCode":"4821"}, and that text is sent through the callback stored by
     * addVCodeListener. With no stored callback the JSON is built and then dropped.
     */
    public void handleVCodeInput(WebView view, String vCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vCode", vCode);
            if (mVCodeCallback != null) {
                // The data is set on the object returned by copy(), not directly on
                // mVCodeCallback, before being invoked on the given WebView.
                mVCodeCallback.copy().setData(jsonObject.toString()).invoke(view);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "vCode change to Json error!!!");
        }
    }

    public void setDialogHandler(DialogHandler handler) {
        this.mDialogHandler = handler;
    }

    @NativeMethod
    public void showMessage(@Parameter("msg") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDialogHandler != null) {
                    mDialogHandler.showMessage(message);
                }
            }
        });
    }

    /**
     * okCallBack, cancelCallback and dismissCallback are names of page-side callbacks, and any of
     * them may be omitted.
     */
    @NativeMethod
    public void showDialog(@Parameter("title") final String title,
                           @Parameter("message") final String message,
                           @Parameter("okText") final String okText,
                           @Parameter("cancelText") final String cancelText,
                           @Parameter("okCallBack") final String okCallback,
                           @Parameter("cancelCallback") final String cancelCallback,
                           @Parameter("dismissCallback") final String dismissCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // TextUtils.isEmpty treats both null and "" as empty, so a missing name gives the
                // DialogHandler a null callback instead of one with an empty name. The three are
                // built even when no dialog handler is set.
                JsCallback cancelCb = TextUtils.isEmpty(cancelCallback) ? null : JsCallback.create("").setCallbackName(cancelCallback);
                JsCallback okCb = TextUtils.isEmpty(okCallback) ? null : JsCallback.create("").setCallbackName(okCallback);
                JsCallback dismissCb = TextUtils.isEmpty(dismissCallback) ? null : JsCallback.create("").setCallbackName(dismissCallback);
                if (mDialogHandler != null) {
                    mDialogHandler.showDialog(title, message, okText, cancelText, okCb, cancelCb, dismissCb);
                }
            }
        });
    }

    /**
     * Routed to the network handler rather than the dialog handler.
     */
    @NativeMethod
    public void showNoNetworkDialog() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkHandler != null) {
                    mNetworkHandler.showNoNetworkDialog();
                }
            }
        });
    }

    /**
     * Routed to the toast handler's alert method rather than to DialogHandler.
     */
    @NativeMethod
    public void alert(@Parameter("mes") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToastHandler != null) {
                    mToastHandler.alert(message);
                }
            }
        });
    }

    public void setNetworkHandler(NetworkHandler handler) {
        this.mNetworkHandler = handler;
    }

    @NativeMethod
    public void settingNetwork() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkHandler != null) {
                    mNetworkHandler.settingNetwork();
                }
            }
        });
    }

    /**
     * The answer is not returned here; the network handler is expected to report it through the
     * supplied JsCallback.
     */
    @NativeMethod
    public void isNetworkAvailable(@CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkHandler != null) {
                    JsCallback cb = JsCallback.create("").setCallbackName(callback);
                    mNetworkHandler.isNetworkAvailable(cb);
                }
            }
        });
    }

    @NativeMethod
    public void showNetworkError() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkHandler != null) {
                    mNetworkHandler.showNetworkError();
                }
            }
        });
    }

    @NativeMethod
    public void showNoNetwork() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkHandler != null) {
                    mNetworkHandler.showNoNetwork();
                }
            }
        });
    }

    public void setPullToRefreshHandler(PullToRefreshHandler handler) {
        this.mPullToRefreshHandler = handler;
    }

    /**
     * The callback is built only when a pull-to-refresh handler exists, then passed along with the
     * enable flag.
     */
    @NativeMethod
    public void setEnablePullToRefresh(@Parameter("enable")final boolean enable, @CallBack final String callBack) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mPullToRefreshHandler != null) {
                    JsCallback jsCallback = JsCallback.create("").setCallbackName(callBack);
                    mPullToRefreshHandler.setEnablePullToRefresh(enable, jsCallback);
                }
            }
        });
    }

    @NativeMethod
    public void stopPullToRefresh() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mPullToRefreshHandler != null) {
                    mPullToRefreshHandler.stopPullToRefresh();
                }
            }
        });
    }

    public void setAppInfoHandler(AppInfoHandler handler) {
        this.mAppInfoHandler = handler;
    }

    /**
     * The package name is passed through unchecked, and the result goes back through the
     * JsCallback the app-info handler receives.
     */
    @NativeMethod
    public void getAppInfo(@Parameter("packageName") final String packageName, @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mAppInfoHandler != null) {
                    JsCallback jsCallback = JsCallback.create("").setCallbackName(callback);
                    mAppInfoHandler.getAppInfo(packageName, jsCallback);
                }
            }
        });
    }

    /**
     * A new bridge wrapping this instance is created on each call, so the bridges share this
     * object's handlers and callbacks.
     */
    @Override
    public JsToAndroidBridge getJsToAndroidBridge() {
        return new JsToAndroidBridge(this);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and passing null stops notifications
     * because both loading paths check for null.
     */
    public void registerLoadingListener(BaseNativeInterface.ClientLoadingListener clientLoadingListener) {
        this.mLoadingListener = clientLoadingListener;
    }

    /**
     * Called on the UI thread from startLoading, startLoadingWithCallback and stopLoading.
     */
    public interface ClientLoadingListener {
        public void onClientStartLoading();
        public void onClientStopLoading();
    }

    /**
     * All three methods are called from posted Runnables, so on the UI thread.
     */
    public interface ToastHandler {
        void toast(String mes);
        void alert(String mes);
        void toastError(String mes);
    }

    /**
     * Called on the UI thread; startLoadingWithCallback receives a callback built from the page's
     * callback name.
     */
    public interface LoadingHandler {
        void startLoading(String msg);
        void startLoadingWithCallback(String mes, JsCallback callback);
        void stopLoading();
        void setLoadingMessage(String message);
    }

    /**
     * usageEvent is called on whatever thread invoked it, while onEvent and onEventWithProperty
     * arrive on the UI thread.
     */
    public interface EventHandler {
        @Deprecated
        void usageEvent(String eventName, JSONObject eventData);
        void onEvent(String pageName, String eventName);
        void onEventWithProperty(String pageName, String eventName, JSONObject eventData);
    }

    /**
     * handleMarginCallback receives the same JsCallback that is stored in mMarginCallback.
     */
    public interface SystemBarHandler {
        void setTitle(String title);
        void handleMarginCallback(JsCallback jsCallback);
        void addMenuItem(String key, String text, boolean enable, JsCallback callback);
        void updateMenuItem(String key, String text, boolean enable);
    }

    public interface IntentHandler {
        void startActivityWithAction(String action);
    }

    /**
     * data and display arrive as JSON text or ""; finishPage's data may also be null. startPage's
     * callback is null when the page used startPage rather than startPageWithCallback.
     */
    public interface PageHandler {
        void startPage(String url, int startType, String data, String display, JsCallback callback);
        void startMultiPage(String urls);
        void finishPage(String toUrl, String data);
        void finishModule(boolean success, String data);
        void handleBackPressed(String callback);
        void handleHomePressed(String callback);
        void showPageInfo();
    }

    /**
     * Nothing comes back through this interface; entered codes reach the page through
     * handleVCodeInput and the stored callback.
     */
    public interface VCodeHandler {
        void addVCodeListener(JSONObject vCodeConfigStr);
        void removeVCodeListener();
    }

    /**
     * Any of the three JsCallback arguments may be null when the page left that callback name
     * empty.
     */
    public interface DialogHandler {
        void showMessage(String msg);
        void showDialog(String title, String message, String okText, String cancelText,
                        JsCallback okCallBack, JsCallback cancelCallback, JsCallback dismissCallback);
    }

    /**
     * isNetworkAvailable is the only method here that receives a callback to answer through.
     */
    public interface NetworkHandler {
        void showNoNetworkDialog();
        void settingNetwork();
        void isNetworkAvailable(JsCallback callback);
        void showNetworkError();
        void showNoNetwork();
    }

    /**
     * The callback passed to setEnablePullToRefresh is built from the page's callback name on the
     * UI thread.
     */
    public interface PullToRefreshHandler{
        void setEnablePullToRefresh(boolean enable, JsCallback callback);
        void stopPullToRefresh();
    }

    /**
     * Receives the page's package name as given and answers through the callback.
     */
    public interface AppInfoHandler {
        void getAppInfo(String packageName, JsCallback callback);
    }

}
