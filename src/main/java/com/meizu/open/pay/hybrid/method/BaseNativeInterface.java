/*
 * Acts as the native side of a page-to-Android bridge: getJsToAndroidBridge wraps this object, and
 * each page call is handed to an optional host-supplied handler interface. The host screen
 * therefore decides what a toast, loading indicator, page jump, dialog, verification-code listener
 * or network prompt actually does. Nearly every call is posted to a Handler bound to the main
 * looper, and its handler field is read only when the runnable runs, so a handler set or cleared
 * in between takes effect and a missing handler makes the call a no-op. Callback names from the
 * page are wrapped in JsCallback objects, and the margin and verification-code ones are kept in
 * fields for later replies.
 */
package com.meizu.open.pay.hybrid.method;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.meizu.open.pay.base.VCodeConfig;
import com.meizu.open.pay.hybrid.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNativeInterface implements HybridTarget {

    private final static String TAG = BaseNativeInterface.class.getSimpleName();

    /**
     * Bound to the main looper, so every posted call runs on the UI thread in the order it was
     * posted. It is protected so subclasses can post onto the same queue.
     */
    protected Handler mUiHandler;

    private ToastHandler mToastHandler;
    private LoadingHandler mLoadingHandler;
    private PageHandler mPageHandler;
    private SystemBarHandler mSystemBarHandler;
    private VCodeHandler mVCodeHandler;
    /**
     * Replaced on every getMargin call that reaches a system bar handler; only the latest one is
     * kept.
     */
    private JsCallback mMarginCallback;
    /**
     * Set by addVCodeListener and read by handleVCodeInput, which needs it to be set before any
     * code arrives.
     */
    private JsCallback mVCodeCallback;
    private EventHandler mEventHandler = null;
    private DialogHandler mDialogHandler;
    private NetworkHandler mNetworkHandler;
    private ImHandler mImHandler;
    private IntentHandler mIntentHandler;


    public BaseNativeInterface() {
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Nulls the UI Handler along with every handler and stored callback, so this object stops
     * referencing the host screen. The posting methods use mUiHandler directly, so they must not
     * be called after this.
     */
    public void reset() {
        mUiHandler = null;
        mToastHandler = null;
        mLoadingHandler = null;
        mPageHandler = null;
        mSystemBarHandler = null;
        mVCodeHandler = null;
        mMarginCallback = null;
        mVCodeCallback = null;
        mEventHandler = null;
        mDialogHandler = null;
        mNetworkHandler =null;
        mImHandler = null;
        mIntentHandler = null;
    }

    /**
     * Posted rather than logged at once, so log lines keep their order relative to the other
     * queued page calls.
     */
    @ApiMethod
    public void log(final String msg) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, msg);
            }
        });

    }

    @ApiMethod
    public void logError(@JsParam(name = "error") final String errorMsg) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, errorMsg);
            }
        });
    }


    /**
     * Backs three page calls: toast, toastError and alert.
     */
    public interface ToastHandler {

        void toast(String toastString);

        void toastError(String toastString);

        void alert(String message);

    }

    public void setToastHandler(ToastHandler mToastHandler) {
        this.mToastHandler = mToastHandler;
    }

    /**
     * mToastHandler is read when the runnable runs, not when the call arrives, so a handler set
     * just after the call is still used.
     */
    @ApiMethod
    public void toast(@JsParam(name = "toastString") final String toastString) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToastHandler != null) {
                    mToastHandler.toast(toastString);
                }
            }
        });
    }

    @ApiMethod
    public void toastError(@JsParam(name = "toastString") final String toastString) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToastHandler != null) {
                    mToastHandler.toastError(toastString);
                }
            }
        });
    }

    public interface LoadingHandler {

        void startLoading(String message);

        void startLoadingWithCallback(String message, JsCallback callback);

        void stopLoading();

        void setLoadingMessage(String message);
    }

    public void setLoadingHandler(LoadingHandler mLoadingHandler) {
        this.mLoadingHandler = mLoadingHandler;
    }

    @ApiMethod
    public void startLoading(@JsParam(name = "mes") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    mLoadingHandler.startLoading(message);
                }
            }
        });
    }

    /**
     * The callback name is wrapped in a JsCallback so the loading handler can answer the page
     * later.
     */
    @ApiMethod
    public void startLoadingWithCallback(@JsParam(name = "mes") final String message,
                                         @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    mLoadingHandler.startLoadingWithCallback(message, JsCallback.create("").setCallback(callback));
                }
            }
        });
    }

    @ApiMethod
    public void stopLoading() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    mLoadingHandler.stopLoading();
                }
            }
        });
    }

    @ApiMethod
    public void setLoadingMessage(@JsParam(name = "message") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    mLoadingHandler.setLoadingMessage(message);
                }
            }
        });
    }

    /**
     * The page's pageName, eventName and eventData are passed by position as actionName,
     * actionData and defaultFlagData.
     */
    public interface EventHandler {

        void usageEvent(String actionName, String actionData, String defaultFlagData);

    }

    public void setEventHandler(EventHandler mEventHandler) {
        this.mEventHandler = mEventHandler;
    }

    @ApiMethod
    public void usageEvent(@JsParam(name = "pageName") final String pageName,
                           @JsParam(name = "eventName") final String eventName,
                           @JsParam(name = "eventData") final String eventData) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventHandler != null) {
                    mEventHandler.usageEvent(pageName, eventName, eventData);
                }
            }
        });
    }


    public interface SystemBarHandler {

        void setTitle(String title);

        void handleMarginCallback(JsCallback callback);
    }

    public void setSystemBarHandler(SystemBarHandler mSystemBarHandler) {
        this.mSystemBarHandler = mSystemBarHandler;
    }

    @ApiMethod
    public void setTitle(@JsParam(name = "title") final String title) {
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
     * The wrapped callback is both stored and handed over, so it stays reachable after the handler
     * receives it.
     */
    @ApiMethod
    public void getMargin(@CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing happens unless the system bar handler is set.
                if (mSystemBarHandler != null) {
                    mMarginCallback = JsCallback.create("").setCallback(callback);
                    mSystemBarHandler.handleMarginCallback(mMarginCallback);
                }
            }
        });
    }

    public interface IntentHandler {
        void startActivityWithAction(String action);
    }


    public void setIntentHandler(IntentHandler mIntentHandler) {
        this.mIntentHandler = mIntentHandler;
    }

    @ApiMethod
    public void startActivityWithAction(@JsParam(name = "action") final String action) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mIntentHandler != null) {
                        mIntentHandler.startActivityWithAction(action);
                    }
                }
            });
    }

    /**
     * hasResult arrives as the int parsed from the page's start_type string. display and callback
     * may be null when the page used a call without them.
     */
    public interface PageHandler {

        void startAimPage(String packageName, int hasResult, String jsonString, JSONObject display,
                          JsCallback callback);

        void finishPage(String result, String data);

        void finishModule(boolean result, String data);

        void handleBackPressed(String action);

        void handleHomePressed(String action);

        void showPayInfo();

    }

    public void setPageHandler(PageHandler mPageHandler) {
        this.mPageHandler = mPageHandler;
    }

    /**
     * start_type must parse as a decimal integer, for example "1" becomes 1. A null data object is
     * sent as an empty string, and display and callback are both null.
     */
    @ApiMethod
    public void startPage(@JsParam(name = "url") final String url,
                          @JsParam(name = "start_type") final String startType,
                          @JsParam(name = "data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String dataStr = data != null ? data.toString() : "";
                    mPageHandler.startAimPage(url, Integer.valueOf(startType), dataStr, null, null);
                }
            }
        });
    }

    /**
     * Same as startPage, but forwards the page's display object unchanged.
     */
    @ApiMethod
    public void startAimPage(@JsParam(name = "url") final String url,
                             @JsParam(name = "start_type") final String startType,
                             @JsParam(name = "data") final JSONObject data,
                             @JsParam(name = "display") final JSONObject display) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String dataStr = data != null ? data.toString() : "";
                    mPageHandler.startAimPage(url, Integer.valueOf(startType), dataStr, display, null);
                }
            }
        });
    }

    /**
     * Same as startPage, but adds a callback the opened page can report back through.
     */
    @ApiMethod
    public void startPageWithCallback(@JsParam(name = "url") final String url,
                                      @JsParam(name = "start_type") final String startType,
                                      @JsParam(name = "data") final JSONObject data,
                                      @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String dataStr = data != null ? data.toString() : "";
                    mPageHandler.startAimPage(url, Integer.valueOf(startType), dataStr, null, JsCallback.create("")
                            .setCallback(callback));
                }
            }
        });
    }

    /**
     * Combines startAimPage and startPageWithCallback: it forwards both display and a wrapped
     * callback.
     */
    @ApiMethod
    public void startAimPageWithCallback(@JsParam(name = "url") final String url,
                                         @JsParam(name = "start_type") final String startType,
                                         @JsParam(name = "data") final JSONObject data,
                                         @JsParam(name = "display") final JSONObject display,
                                         @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String dataStr = data != null ? data.toString() : "";
                    mPageHandler.startAimPage(url, Integer.valueOf(startType), dataStr, display, JsCallback.create("")
                            .setCallback(callback));
                }
            }
        });
    }

    /**
     * Passes null as the data, while finishPageWithData passes an empty string for absent data, so
     * the host can tell the two calls apart.
     */
    @ApiMethod
    public void finishPage(@JsParam(name = "url") final String toUrl) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    mPageHandler.finishPage(toUrl, null);
                }
            }
        });
    }

    @ApiMethod
    public void finishPageWithData(@JsParam(name = "url") final String toUrl,
                                   @JsParam(name = "data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String dataStr = data != null ? data.toString() : "";
                    mPageHandler.finishPage(toUrl, dataStr);
                }
            }
        });

    }

    /**
     * result is passed through as sent, and a null data object becomes an empty string.
     */
    @ApiMethod
    public void finishModule(@JsParam(name = "result") final boolean result,
                             @JsParam(name = "data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String dataStr = data != null ? data.toString() : "";
                    mPageHandler.finishModule(result, dataStr);
                }
            }
        });
    }

    /**
     * Unlike most callbacks here, the name is handed over as a raw String, not wrapped in a
     * JsCallback.
     */
    @ApiMethod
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

    @ApiMethod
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

    @ApiMethod
    public void showPayInfo() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    mPageHandler.showPayInfo();
                }
            }
        });
    }

    /**
     * Installs or removes the host's listener for incoming verification codes, which are then
     * delivered through handleVCodeInput.
     */
    public interface VCodeHandler {

        void addVCodeListener(VCodeConfig vCodeConfig);

        void removeVCodeListener();
    }

    public void setVCodeHandler(VCodeHandler mVCodeHandler) {
        this.mVCodeHandler = mVCodeHandler;
    }

    /**
     * A null config does nothing. If building VCodeConfig throws, the error is logged, and neither
     * the callback is stored nor the listener added, because both steps come after the
     * constructor.
     */
    @ApiMethod
    public void addVCodeListener(@JsParam(name = "vCodeConfig") final JSONObject vCodeConfigStr,
                                 @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVCodeHandler != null) {
                    try {
                        if (vCodeConfigStr != null) {
                            VCodeConfig vCodeConfig = new VCodeConfig(vCodeConfigStr);
                            mVCodeCallback = JsCallback.create("").setCallback(callback);
                            mVCodeHandler.addVCodeListener(vCodeConfig);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "addVCodeListener failed" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Removes only the host listener; mVCodeCallback stays set until it is replaced or reset
     * clears it.
     */
    @ApiMethod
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
     * Runs on the caller's thread without posting. It wraps the code as JSON, for example "123456"
     * becomes {"vCode":"123456"}, then sets that as the data on a copy of the stored callback and
     * invokes the copy on the given view.
     */
    public void handleVCodeInput(WebView view, String vCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vCode", vCode);
            mVCodeCallback.copy().setData(jsonObject.toString()).invoke(view);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "vCode change to Json error!!!");
        }
    }

    public interface DialogHandler {
        void showMessage(String message);

        void showDialog(String title, String message, String okText, String cancelText,
                        JsCallback okCallback, JsCallback cancelCallback, JsCallback dismissCallback);

    }

    public void setDialogHandler(DialogHandler mDialogHandler) {
        this.mDialogHandler = mDialogHandler;
    }

    @ApiMethod
    public void showMessage(@JsParam(name = "msg") final String message) {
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
     * Null or empty callback names become null JsCallbacks, so the host can tell which buttons the
     * page wants to hear about. The wrapping happens before the handler check.
     */
    @ApiMethod
    public void showDialog(@JsParam(name = "title") final String title,
                           @JsParam(name = "message") final String message,
                           @JsParam(name = "okText") final String okText,
                           @JsParam(name = "cancelText") final String cancelText,
                           @JsParam(name = "okCallBack") final String okCallback,
                           @JsParam(name = "cancelCallback") final String cancelCallback,
                           @JsParam(name = "dismissCallback") final String dismissCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                JsCallback cancelJsback = TextUtils.isEmpty(cancelCallback) ? null : JsCallback.create("")
                        .setCallback(cancelCallback);
                JsCallback okJsback = TextUtils.isEmpty(okCallback) ? null : JsCallback.create("").setCallback(okCallback);
                JsCallback dismissJsback = TextUtils.isEmpty(dismissCallback) ? null : JsCallback.create("")
                        .setCallback(dismissCallback);
                if (mDialogHandler != null) {
                    mDialogHandler.showDialog(title, message, okText, cancelText, okJsback, cancelJsback,
                            dismissJsback);
                }
            }
        });

    }

    /**
     * Routed through NetworkHandler, not DialogHandler, so it needs setNetworkHandler.
     */
    @ApiMethod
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
     * Routed through ToastHandler, alongside toast and toastError.
     */
    @ApiMethod
    public void alert(@JsParam(name = "mes") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToastHandler != null) {
                    mToastHandler.alert(message);
                }
            }
        });
    }

    public interface NetworkHandler {
        void settingNetwork();

        void showNoNetworkDialog();

        void isNetworkAvailable(JsCallback callback);
    }


    public void setNetworkHandler(NetworkHandler mNetworkHandler) {
        this.mNetworkHandler = mNetworkHandler;
    }

    @ApiMethod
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
     * The answer is returned only through the wrapped callback; with no network handler set, the
     * page gets no reply.
     */
    @ApiMethod
    public void isNetworkAvailable(@CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkHandler != null) {
                    mNetworkHandler.isNetworkAvailable(JsCallback.create("").setCallback(callback));
                }
            }
        });
    }

    public interface ImHandler {
        void showInputMethod();
        void closeInputMethod();
    }

    public void setImHandler(ImHandler mImHandler) {
        this.mImHandler = mImHandler;
    }

    /**
     * Unlike the other page calls, this one is not posted. It runs on the calling thread and reads
     * mImHandler at that moment.
     */
    @ApiMethod
    public void showInputMethod() {

        if(mImHandler != null){
            mImHandler.showInputMethod();
        }


    }
    /**
     * Also unposted, like showInputMethod.
     */
    @ApiMethod
    public void closeInputMethod() {

        if(mImHandler != null){
            mImHandler.closeInputMethod();
        }
    }

    /**
     * Builds a new bridge on every call, each wrapping this same object and so sharing its
     * handlers and stored callbacks.
     */
    public JsToAndroidBridge getJsToAndroidBridge() {
        return new JsToAndroidBridge(this);
    }

}
