package com.meizu.open.pay.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meizu.account.pay.ExtPayResultListener;
import com.meizu.account.pay.PayResultListener;
import com.meizu.open.pay.hybrid.ui.PayAlertActivity;
import com.meizu.pay.ExtPayCallback;
import com.meizu.pay.FlymePayCallback;
import com.meizu.pay.PayDispatcher;
import com.meizu.pay.PayLauncher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付入口: 系统支付服务可用时交给它, 否则打开H5收银台.
 * 结果码: 0 成功, 1 无网络, 2 用户取消, 其余为失败
 */
public class PayHelper {

    static final String CASHIER_PAGE = "pay.html";

    private static String sPayToken;

    public static void pay(Context context, String order, String token, final PayResultListener listener) {
        payWithCoupon(context, order, null, token, listener);
    }

    public static void payWithCoupon(Context context, final String order, String coupon, String token, final PayResultListener listener) {
        if (context instanceof Activity && PayLauncher.isSupported(context)) {
            PayDispatcher.start((Activity) context, order, coupon, coupon == null, new FlymePayCallback() {
                @Override
                public void onResult(int resultCode, String orderInfo, String msg) {
                    listener.onPayResult(resultCode, orderInfo, msg);
                }
            });
            return;
        }
        openCashier(context, order, coupon, token, false, new ErrorReporter.ResultListener() {
            @Override
            public void onResult(int code, String msg) {
                listener.onPayResult(code, order, msg);
            }
        });
    }

    public static void payByExt(Context context, String order, String token, ExtPayResultListener listener) {
        payByExtWithCoupon(context, order, null, token, listener);
    }

    public static void payByExtWithCoupon(Context context, final String order, String coupon, String token, final ExtPayResultListener listener) {
        if (context instanceof Activity && PayLauncher.isSupported(context)) {
            PayDispatcher.start((Activity) context, order, coupon, coupon == null, new ExtPayCallback() {
                @Override
                public void onResult(int resultCode, String orderInfo, String msg) {
                    listener.onExtPayResult(resultCode, orderInfo, msg);
                }
            });
            return;
        }
        openCashier(context, order, coupon, token, true, new ErrorReporter.ResultListener() {
            @Override
            public void onResult(int code, String msg) {
                listener.onExtPayResult(code, order, msg);
            }
        });
    }

    /**
     * 收银台页面读取的令牌
     */
    public static String getPayToken() {
        return sPayToken;
    }

    private static void openCashier(Context context, String order, String coupon, String token, boolean ext,
                                    ErrorReporter.ResultListener listener) {
        JSONObject data = new JSONObject();
        try {
            data.put("order", order);
            data.put("coupon", coupon == null ? "" : coupon);
            data.put("ext", ext);
        } catch (JSONException e) {
            // plain strings always fit
        }
        sPayToken = token;
        ErrorReporter.getInstance().setListener(listener);
        Intent intent = PayAlertActivity.createIntent(context, CASHIER_PAGE, data.toString());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
