/*
 * Bridges JavaScript payment requests to the payment library and listens for its result
 * broadcasts. A payOrder call reads order fields from its parameters, shows the loading view and
 * starts a payment. After that, payInProgress blocks further payments until PayResultReceiver
 * clears it on the next broadcast. The receiver is registered in onAttached and unregistered in
 * onDestroy, so those two calls pair up. The plugin also broadcasts an auth-failure event and
 * opens tel-style URLs through an ACTION_VIEW intent.
 */
package com.velrodor.investmentadviser;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.velrodor.threeparty.pay.PayRequest;
import com.velrodor.threeparty.pay.UPPay;
import com.velrodor.webview2.bridge.JsCallback;
import com.velrodor.webview2.bridge.JsPlugin;
import com.velrodor.webview2.bridge.PluginHost;
import com.velrodor.webview2.UpWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBridgePlugin extends JsPlugin {
    String orderNo;
    String newsType;
    String openId;
    Object openPlat;
    /**
     * Set only after pay() returns without throwing, and cleared by PayResultReceiver on every
     * broadcast it receives.
     */
    boolean payInProgress;
    /**
     * The receiver reads and writes orderNo, openId, newsType and payInProgress through these
     * package-private fields.
     */
    final BroadcastReceiver payResultReceiver = new PayResultReceiver(this);
    private JsCallback callback;
    private String payChannel;

    @Override
    public void onAttached(PluginHost host, UpWebView owner) {
        super.onAttached(host, owner);
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPPay.ACTION_PAY_FINISHED");
        filter.addAction("UPPay.ACTION_PAY_MESSAGE_RETURN");
        // The finished and message-return actions both reach the same receiver.
        getActivity().registerReceiver(payResultReceiver, filter);
    }

    @Override
    public boolean handleAction(String action, JSONObject params, JsCallback callbackFn) throws JSONException {
        boolean handled = false;
        if (TextUtils.equals(action, "payOrder")) {
            this.callback = callbackFn;
            // A second payOrder while one is pending only replaces the stored callback; no new
            // payment starts.
            if (!payInProgress) {
                startPayment(params);
            }
            handled = true;
        } else if (TextUtils.equals(action, "uidAuthFailed")) {
            Intent authFail = new Intent("UPUPNEWS.UidAuthFailed");
            getActivity().sendBroadcast(authFail);
            handled = true;
        } else if (TextUtils.equals(action, "tel")) {
            // Without a url parameter the call is still reported as handled, but nothing is
            // opened.
            if (params != null && params.has("url")) {
                String url = params.getString("url");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            handled = true;
        }
        return handled;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onAttached; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(payResultReceiver);
    }

    private void startPayment(JSONObject params) {
        if (params != null) {
            // These three values come from the host's stored parameters, not from the JavaScript
            // params.
            openId = getParam("openid").toString();
            openPlat = getParam("openplat");
            newsType = getParam("newstype").toString();

            try {
                ((UpWebViewActivity) getActivity()).showLoading();

                // If any of these four keys is absent, JSONException reaches the outer catch,
                // which prints it. payInProgress then stays false, so a later payOrder can try
                // again.
                String fee = params.getString("fee");
                String payChannel = params.getString("pay_channel");
                String orderNo = params.getString("order_no");
                String proDesc = params.getString("prdt_desc");


                double money = 0;
                try {
                    // A fee of "12.50" becomes 12.5; an unparseable fee falls back to an amount of
                    // 0.
                    money = Double.parseDouble(fee);
                } catch (Exception e) {
                    money = 0;
                }
                this.payChannel = payChannel;
                this.orderNo = orderNo;
                // For a package named com.example.app, the id is ADR_com.example.app.
                String appId = "ADR_" + getActivity().getPackageName();
                UPPay upPay = new UPPay(getActivity());
                PayRequest.PayRequestBuilder builder = new PayRequest.PayRequestBuilder(appId)
                        .setChannel(this.payChannel)
                        .setOrderNo(orderNo)
                        .setOrderName(proDesc)
                        .setDescription(proDesc)
                        .setAmount(money)
                        .setOpenId(openId);
                upPay.pay(getActivity(), builder.build());
                // Set only after pay(), so a pay call that throws leaves new payment requests
                // allowed.
                payInProgress = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
