package com.meizu.open.pay.hybrid.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.open.pay.hybrid.JsCallback;
import com.meizu.open.pay.hybrid.method.BaseNativeInterface;
import com.meizu.open.pay.hybrid.method.PayNativeInterface;
import com.meizu.open.pay.sdk.ErrorReporter;
import com.meizu.open.pay.sdk.PayHelper;
import com.meizu.open.pay.sdk.device.DeviceInfo;
import com.meizu.open.pay.sdk.oauth.BaseAccountAuth;
import com.meizu.open.pay.sdk.oauth.BasicAccountAuthManager;
import com.meizu.open.pay.sdk.order.PayOrder;
import com.meizu.open.pay.sdk.task.TaskExecutor;
import com.meizu.open.pay.sdk.thirdparty.PayComponent;
import com.meizu.open.pay.sdk.thirdparty.PayComponentFactory;
import com.meizu.open.pay.sdk.thirdparty.PayType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 收银台页面: 支付结果交回发起方, 第三方支付, 账号令牌, 参数签名
 */
public class PayFragment extends HybridBaseFragment {

    private static final String PREFS = "open_pay";

    private PayComponent payComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (activity != null) {
            activity.hideLoadingDialog();
            if (activity instanceof AlertContainer) {
                ((AlertContainer) activity).showContainerView();
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (payComponent != null) {
            payComponent.cancel();
        }
        // 页面未给出结果就关闭, 视为用户取消
        ErrorReporter.getInstance().report(2, "用户取消");
        super.onDestroy();
    }

    @Override
    protected BaseNativeInterface createNativeInterface() {
        PayNativeInterface payInterface = new PayNativeInterface();
        payInterface.setPayHandler(new PayNativeInterface.PayHandler() {
            @Override
            public void encryptValue(JSONArray value, JsCallback callback) {
                JSONArray out = new JSONArray();
                for (int i = 0; i < value.length(); i++) {
                    out.put(sha256(value.optString(i)));
                }
                callback.params().addJson(out.toString()).invoke(getWebView());
            }

            @Override
            public void thirdPartyPay(String payType, JSONObject orderInfo, final JsCallback callback) {
                PayType type = null;
                for (PayType t : PayType.values()) {
                    if (t.getCode().equals(payType)) {
                        type = t;
                    }
                }
                if (type == null || orderInfo == null) {
                    callback.params().addString("fail").addString("unknown pay type").invoke(getWebView());
                    return;
                }
                payComponent = PayComponentFactory.create(getActivity(), handler, type, new PayComponent.PayCallback() {
                    @Override
                    public void onSuccess(PayType payType, PayOrder order) {
                        callback.params().addString("success").addString("").invoke(getWebView());
                    }

                    @Override
                    public void onFailure(PayType payType, PayOrder order, String errorMsg) {
                        callback.params().addString("fail").addString(errorMsg).invoke(getWebView());
                    }

                    @Override
                    public void onCancel(PayType payType, PayOrder order) {
                        callback.params().addString("cancel").addString("").invoke(getWebView());
                    }
                });
                payComponent.start(new PayOrder(orderInfo.optString("orderInfo", orderInfo.toString())));
            }

            @Override
            public void setUpayUpgradeConfig(boolean isEnable) {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("upay_upgrade", isEnable).apply();
            }

            @Override
            public void getUpayUpgradeConfig(JsCallback callback) {
                boolean enabled = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("upay_upgrade", true);
                callback.params().addString(String.valueOf(enabled)).invoke(getWebView());
            }

            @Override
            public void onPayResult(String ret, JSONObject orderInfo, String message) {
                int code = parseCode(ret);
                ErrorReporter.getInstance().report(code, message);
                if (activity != null) {
                    activity.finishWithData(code == 0, orderInfo == null ? "" : orderInfo.toString());
                }
            }

            @Override
            public void onActionResult(String code, String message) {
                ErrorReporter.getInstance().report(parseCode(code), message);
                if (activity != null) {
                    activity.finishAll();
                }
            }

            @Override
            public void scanCard(JsCallback callback) {
                // 收银台内没有扫卡界面, 页面改为手动输入
                callback.params().addString("").invoke(getWebView());
            }
        });
        payInterface.setAuthHandler(new PayNativeInterface.AuthHandler() {
            @Override
            public void loginByRememberMe(final String rememberMe, final JsCallback callback) {
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        new BasicAccountAuthManager(context).loginByRememberMe(rememberMe, authCallback(callback));
                    }
                }, null);
            }

            @Override
            public void refreshToken(final String refreshToken, final JsCallback callback) {
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        new BasicAccountAuthManager(context).refreshToken(refreshToken, authCallback(callback));
                    }
                }, null);
            }

            @Override
            public void getPayToken(boolean isForceUpdate, JsCallback callback) {
                String token = PayHelper.getPayToken();
                callback.params().addString(token == null ? "" : token).invoke(getWebView());
            }
        });
        payInterface.setPaySecureHandler(new PayNativeInterface.PaySecureHandler() {
            @Override
            public void checkParamsSign(JSONObject data, String signType, JsCallback callback) {
                String sign = data.optString("sign");
                boolean ok = !TextUtils.isEmpty(sign) && sign.equalsIgnoreCase(sign(data, signType));
                callback.params().addString(String.valueOf(ok)).invoke(getWebView());
            }

            @Override
            public void signParams(JSONObject data, String signType, JsCallback callback) {
                callback.params().addString(sign(data, signType)).invoke(getWebView());
            }
        });
        payInterface.setPhoneHandler(new PayNativeInterface.PhoneHandler() {
            @Override
            public void isPackageInstalled(String pkg, JsCallback callback) {
                callback.params().addString(String.valueOf(packageInfo(pkg) != null)).invoke(getWebView());
            }

            @Override
            public void downloadApp(String pkg) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException e) {
                    // no app store
                }
            }

            @Override
            public void getPhoneInfo(String keys, JsCallback callback) {
                JSONObject info = new JSONObject();
                try {
                    for (String key : keys.split(",")) {
                        key = key.trim();
                        if ("imei".equals(key)) {
                            info.put(key, DeviceInfo.getImei(context));
                        } else if ("sn".equals(key)) {
                            info.put(key, DeviceInfo.getSerialNumber(context));
                        } else if ("model".equals(key)) {
                            info.put(key, DeviceInfo.getDeviceModel());
                        }
                    }
                } catch (JSONException e) {
                    // plain strings always fit
                }
                callback.params().addJson(info.toString()).invoke(getWebView());
            }

            @Override
            public void getAppVersionCode(String pkg, JsCallback callback) {
                PackageInfo info = packageInfo(pkg);
                callback.params().addString(info == null ? "0" : String.valueOf(info.versionCode)).invoke(getWebView());
            }

            @Override
            public void getAppVersionName(String pkg, JsCallback callback) {
                PackageInfo info = packageInfo(pkg);
                callback.params().addString(info == null ? "" : info.versionName).invoke(getWebView());
            }
        });
        payInterface.setPayUiHandler(new PayNativeInterface.PayUiHandler() {
            @Override
            public void updateWebViewHeight(String addHeight) {
                if (activity instanceof AlertContainer) {
                    float dp = TextUtils.isEmpty(addHeight) ? 0 : Float.parseFloat(addHeight);
                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                    ((AlertContainer) activity).animateContainerHeight(px);
                }
            }
        });
        return payInterface;
    }

    private BaseAccountAuth.AuthCallback authCallback(final JsCallback callback) {
        return new BaseAccountAuth.AuthCallback() {
            @Override
            public void onSuccess(String userId, String userName, String accessToken) {
                final JSONObject json = new JSONObject();
                try {
                    json.put("user_id", userId);
                    json.put("user_name", userName);
                    json.put("access_token", accessToken);
                } catch (JSONException e) {
                    // plain strings always fit
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.params().addJson(json.toString()).invoke(getWebView());
                    }
                });
            }

            @Override
            public void onFailure(int httpStatusCode, int arg1, final String errorMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.params().addString("").addString(errorMsg).invoke(getWebView());
                    }
                });
            }
        };
    }

    private PackageInfo packageInfo(String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 101;
        }
    }

    /**
     * 按参数名排序, 拼成 k1=v1&k2=v2 (不含 sign 与 sign_type), 末尾加 key 后取 MD5
     */
    static String sign(JSONObject data, String key) {
        List<String> names = new ArrayList<String>();
        Iterator<String> it = data.keys();
        while (it.hasNext()) {
            String name = it.next();
            if (!"sign".equals(name) && !"sign_type".equals(name)) {
                names.add(name);
            }
        }
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(name).append('=').append(data.optString(name));
        }
        sb.append(key == null ? "" : key);
        return digest("MD5", sb.toString());
    }

    private static String sha256(String value) {
        return digest("SHA-256", value);
    }

    private static String digest(String algorithm, String value) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(value.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
