/*
 * Stand-in for the Alipay SDK's PayTask: no payment is ever made here. Every request answers "user cancelled"
 * (resultStatus 6001) unless a test's own call to answerNext() set the next answer; a paid payV2() answers with the
 * app-pay response built from the order string.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

public class PayTask {

    private static String sNextStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus the next pay() answers with (e.g. "9000" paid). */
    public static synchronized void answerNext(String resultStatus) {
        sNextStatus = resultStatus;
    }

    private static synchronized String takeStatus() {
        String s = sNextStatus;
        sNextStatus = null;
        return s == null ? "6001" : s;
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (TextUtils.isEmpty(orderInfo)) {
            return "resultStatus={4001};memo={order info is empty};result={}";
        }
        String status = takeStatus();
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "user cancelled" : "payment failed";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * The order carried by an Alipay web-checkout url (its query), or "" when the url is not one.
     */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        android.net.Uri uri = android.net.Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !(host.endsWith("alipay.com") || host.endsWith("alipay.net")) || TextUtils.isEmpty(uri.getQuery())) {
            return "";
        }
        return uri.getEncodedQuery();
    }

    /**
     * Like pay(): unpaid ("6001", no return url) unless a test's answerNext("9000") set it paid; a paid order
     * returns to the order's return_url.
     */
    public com.alipay.sdk.util.H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        com.alipay.sdk.util.H5PayResultModel result = new com.alipay.sdk.util.H5PayResultModel();
        if (TextUtils.isEmpty(orderInfo)) {
            result.setResultCode("4001");
            return result;
        }
        String status = takeStatus();
        result.setResultCode(status);
        if ("9000".equals(status)) {
            String returnUrl = android.net.Uri.parse("http://order/?" + orderInfo).getQueryParameter("return_url");
            result.setReturnUrl(returnUrl == null ? "" : returnUrl);
        }
        return result;
    }

    /**
     * Same status and memo as pay(), as a map; a paid order's result is the app-pay response (JSON) built from
     * the order string: its out_trade_no and total_fee.
     */
    public java.util.Map<String, String> payV2(String orderInfo, boolean showLoading) {
        java.util.Map<String, String> map = new java.util.HashMap<String, String>();
        for (String part : pay(orderInfo, showLoading).split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.put(part.substring(0, eq), part.substring(eq + 2, part.length() - 1));
            }
        }
        if ("9000".equals(map.get("resultStatus"))) {
            android.net.Uri order = android.net.Uri.parse("http://order/?" + orderInfo);
            try {
                org.json.JSONObject response = new org.json.JSONObject().put("code", "10000").put("msg", "Success")
                        .put("out_trade_no", order.getQueryParameter("out_trade_no"))
                        .put("total_amount", order.getQueryParameter("total_fee"));
                map.put("result", new org.json.JSONObject().put("alipay_trade_app_pay_response", response).toString());
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    public String getVersion() {
        return "15.0.0";
    }
}
