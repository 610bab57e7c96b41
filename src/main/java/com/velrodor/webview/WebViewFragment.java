/*
 * Hosts a hybrid web page and links it to the app. initialize adds the bridge handler and user
 * info, registers a login-state receiver, exposes JsBridge to script as "up_java" and loads the
 * "url" argument. Scheme URLs and openUrl calls go to UrlRouter, PDF downloads go to PdfLauncher,
 * and script alerts become a native dialog. Page script calls Android_SendData with a function id,
 * and replies and reloads are posted through mainHandler as "javascript:" URLs. For that reason,
 * initialize must run before any bridge call.
 */
package com.velrodor.webview;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.velrodor.base.crypto.BlowfishCipher;
import com.velrodor.base.ui.widget.UPAlertDialog;
import com.velrodor.base.ui.widget.UPEmptyView;
import com.velrodor.hybrid.BaseHybridFragment;
import com.velrodor.hybrid.HybridUser;
import com.velrodor.router.UrlConfig;
import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.model.AccountInfo2;
import com.velrodor.sdk.user.model.OptionalStock;
import com.velrodor.upstocksdk.R;
import com.velrodor.webview.handler.WebViewHandler;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的WebViewFragment类，提供简单的URL加载功能。
 *
 */
public class WebViewFragment extends BaseHybridFragment implements View.OnClickListener {
    private WebViewHandler webViewHandler;
    /**
     * A main-looper handler created in initialize. All script replies go through it because
     * WebView loading has to happen on the main thread.
     */
    private Handler mainHandler;
    /**
     * Created once by showLoading, then unregistered and cleared in onDestroyView, so a later
     * showLoading makes a new one.
     */
    private BroadcastReceiver loginReceiver;

    private String lastFunId;//上一次的js拉起原生的方法
    private String lastCallback;//上一次的js的callback

    private UPEmptyView errorView;

    /**
     * 1 picks the simple error layout and any other value the default one. It is read in
     * createErrorView, so set it before the error view is built.
     */
    private int errorViewType = 0;

    @Override
    public void initialize() {
        mainHandler = new Handler(Looper.getMainLooper());
        webViewHandler = new WebViewHandler();
        addBridgeHandler(webViewHandler);

        // User info is read from the stored profile before the page URL is loaded, so the page
        // starts with the current login state.
        setUserInfo(checkCreated());

        showLoading();
        addJsInterface(new JsBridge(), "up_java");
        setHeaderColor(getContext().getResources().getColor(R.color.up_base_title_bar_bg));

        setLoadingMode(2);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                Log.e("UPWebViewFragment", "onUPHybridFragmentCreated");
                loadUrl(url);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewHandler != null) {
            webViewHandler.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        Log.e("UPWebViewFragment", "onDestroyView");
        super.onDestroyView();
        if (loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        Log.e("UPWebViewFragment", "shouldOverrideUrl");
        boolean result = false;
        // Returning true stops the WebView from loading scheme URLs itself once the router has
        // handled them.
        if (UrlRouter.isSchemeUrl(url)) {
            UrlRouter.openUrl(getContext(), url);
            result = true;
        } else {
            result = super.shouldOverrideUrlLoading(url);
        }

        return result;
    }

    @Override
    public void openUrl(String url) {
        Log.e("UPWebViewFragment", "onUPHybridFragmentOpenUrl");
        UrlRouter.openUrl(getContext(), url);
    }

    @Override
    public void onDownloadStart(String url, String mimeType, String contentDisposition) {
        Log.e("UPWebViewFragment", "onDownloadUrl:" + url);
        // Only an exact "application/pdf" type goes to the in-app viewer; anything else uses the
        // base handling.
        if (TextUtils.equals(mimeType, "application/pdf")) {
            PdfLauncher.openPdf(getContext(), url);
        } else {
            super.onDownloadStart(url, mimeType, contentDisposition);
        }
    }

    public void setErrorViewType(int type) {
        errorViewType = type;
    }

    @Override
    protected View createErrorView() {
        // The inflated view is kept in errorView so onClick can tell a click on it from other
        // clicks. The simple layout reacts to its subtitle, the default layout to its button.
        if(errorViewType == 1) {
            errorView = (UPEmptyView) LayoutInflater.from(getContext()).inflate(R.layout.uphybrid_simple_error_view, null);
            errorView.setSubTitleClickListener(this);
            return  errorView;
        } else {
            errorView = (UPEmptyView) LayoutInflater.from(getContext()).inflate(R.layout.uphybrid_default_error_view, null);
            errorView.setButtonClickListener(this);
            return  errorView;
        }
    }

    public void showLoading() {
        // The receiver is reused across calls, and registration is skipped while the fragment has
        // no activity.
        if (loginReceiver == null) {
            loginReceiver = new LoginStateReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        if (getActivity() != null) {
            getActivity().registerReceiver(loginReceiver, filter);
        }
    }

    /**
     * Builds the HybridUser from the stored profile and account detail, using empty strings for
     * whatever is missing. The login flag is true only when a uid exists.
     */
    private HybridUser checkCreated() {
        String userName = "";
        String phoneNum = "";
        String uid = "";
        String cid = "";
        String secret = "";
        String random = "";
        String stockRights = "";
        String hqRights = "";
        OptionalStock optionalStock = UserApi.getUserProfile(getContext());
        AccountInfo2 accountInfo = UserApi.getUserDetail(getContext());
        if (accountInfo != null) {
            userName = accountInfo.userName;
            phoneNum = accountInfo.phone;
        }
        if (optionalStock != null) {
            uid = optionalStock.uid;
            cid = optionalStock.cid;
            String[] secretAndRandom = optionalStock.getSecretAndRandom();
            // getSecretAndRandom and getRights are read at index 0 and 1, so each must return at
            // least two entries.
            secret = secretAndRandom[0];
            random = secretAndRandom[1];
            String[] rights = optionalStock.getRights();
            stockRights = rights[0];
            hqRights = rights[1];
        }
        Log.e("UPWebViewFragment", "buildUPHybridUser.");
        return new HybridUser(cid, uid, userName, phoneNum, random, secret, hqRights, stockRights, !TextUtils.isEmpty(uid));
    }

    // 自定义类，用于替换 Javascript 弹出框
    @Override
    public boolean onJsAlert(String message) {
        Log.e("UPWebViewFragment", "onJsAlert.");
        boolean result = true;
        Resources resources = getResources();
        // Returns false and shows nothing when resources are null; returns true once the native
        // dialog replaces the alert.
        if (resources == null) {
            result = false;
        } else {
            UPAlertDialog dialog = new UPAlertDialog(getContext());
            dialog.setTitle(resources.getString(R.string.up_hybrid_alert_title));
            dialog.setMessage(message);
            dialog.setConfirmButton(resources.getString(R.string.up_hybrid_alert_confirm), null);
            dialog.setCancelable(true);
            dialog.show();
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        if (view == errorView) {
            Log.e("UPWebViewFragment", "mErrorView onClick->");
            reload();
        } else {
            super.onClick(view);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////// JS 拉起 APP 部分
    class JsBridge {
        /**
         * Page script calls this as up_java.Android_SendData on a WebView background thread, which
         * is why replies are posted to mainHandler. funId picks the action, and paramValue and
         * callbackName feed it; mobFormid and mobFuncname are only logged.
         */
        @JavascriptInterface
        public void Android_SendData(String paramLength, String paramValue, String funId,
                                     String mobFormid, String callbackName, String mobFuncname) {
            Log.e("UPWebViewFragment", "========send data receiver paramLength:" + paramLength);
            Log.e("UPWebViewFragment", "========send data receiver paramValue:" + paramValue);
            Log.e("UPWebViewFragment", "========send data receiver funid:" + funId);
            Log.e("UPWebViewFragment", "========send data receiver mobFormid:" + mobFormid);
            Log.e("UPWebViewFragment", "========send data receiver callbackName:" + callbackName);
            Log.e("UPWebViewFragment", "========send data receiver mobFuncname:" + mobFuncname);

            // Overwritten on every call, including calls whose ids match no branch below.
            lastFunId = funId;//上一次的js拉起原生的方法
            lastCallback = callbackName;//上一次的js的callback

            // userpayinfo, see_order and retdetail must match exactly, while the two PAYORDER ids
            // match in any case, for example "payorder" or "PayOrder".
            if (funId.equals("userpayinfo")) {
                callJs(funId, callbackName);
            } else if (funId.toUpperCase().equals("DDU_PAYORDER")) {
                setSubtitleText(paramValue);
            } else if (funId.toUpperCase().equals("PAYORDER")) {
                setTitleText(paramValue);
            } else if (funId.equals("see_order")) {
                //交易记录 TIPS 跳转到交易记录页面
                UrlRouter.openOrder(getContext(), 1, 0);
            } else if (funId.equals("retdetail")) {
                handleRetDetail(paramValue);
            }
        }
    }

    /**
     * Asks the page to reload by posting its reloadpage() script to the main thread.
     */
    private void exitPage() {
        Log.e("UPWebViewFragment", "reloadPage.");
        mainHandler.post(new ReloadPageTask(this));
    }

    /**
     * Replies to a userpayinfo request by calling the page's callback with the id and a
     * one-element JSON array of user and payment fields.
     */
    private void callJs(String input, String callback) {
        OptionalStock optionalStock = UserApi.getUserProfile(getContext());
        JSONObject jsonObject = new JSONObject();
        new HashMap<>();
        try {
            // Without a stored profile, uname and cid are empty and the cipher, hqrights and rd
            // keys are left out.
            jsonObject.put("uname", optionalStock == null ? "" : optionalStock.uid);
            jsonObject.put("cid", optionalStock == null ? "" : optionalStock.cid);
            jsonObject.put("qdh", "");
            jsonObject.put("zfb", "1");
            jsonObject.put("wx", "1");
            jsonObject.put("sfbs", "");
            if (optionalStock != null) {
                // rd is trimmed, with null treated as empty, both for the cipher input and for the
                // plain rd field.
                jsonObject.put("cipher", BlowfishCipher.encrypt(optionalStock.rd == null ? "" : optionalStock.rd.trim(), optionalStock.uid));
                jsonObject.put("hqrights", optionalStock.hqrights);
                jsonObject.put("rd", optionalStock.rd == null ? "" : optionalStock.rd.trim());
            }
        } catch (JSONException e) {
            // On a JSON error, the object built so far is still sent.
            e.printStackTrace();
        }
        String param = "[" + jsonObject.toString() + "]";
        // For example, callback "cb" and input "userpayinfo" give
        // javascript:cb("userpayinfo",[{"uname":...}]).
        String sendData = "javascript:" + callback + "(\"" + input + "\"," + param + ")";
        mainHandler.post(new EvalJsTask(this, sendData));
    }

    private void setTitleText(String data) {
    }

    private void setSubtitleText(String data) {
    }

    /**
     * Takes the first object of a JSON array such as [{"type":"5","pid":"10"}]. Types 7 and 9 open
     * the tips intro page for a non-empty pid, type 5 opens advisor chat with it, and other types
     * open nothing. The host activity is then finished in each of these cases. Malformed or empty
     * input, or a missing key, throws JSONException, which is caught before finish, so the
     * activity stays open.
     */
    private void handleRetDetail(String data) {
        try {
            JSONArray jsonArray = new JSONArray(data);//[{"type":"5","pid":"10"}]
            String type = jsonArray.getJSONObject(0).getString("type");
            String pid = jsonArray.getJSONObject(0).getString("pid");

            if ("7".equals(type) || "9".equals(type)) {
                if (!TextUtils.isEmpty(pid)) {
                    UrlRouter.openUrl(getContext(), UrlConfig.baseUrl + "/tips/intro?tipid=" + pid);
                }
            } else if ("5".equals(type)) {
                if (!TextUtils.isEmpty(pid)) {
                    UrlRouter.openAdvisorChat(getContext(), "", 1, pid);
                }
            }
            getActivity().finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
