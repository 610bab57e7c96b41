/*
 * Receives the payment library's broadcasts for PayBridgePlugin. On a finished payment it builds a
 * signed result URL from the order number and the owner's user fields and loads it in the web
 * view. It then enables or disables back navigation according to the result code. On a
 * message-return broadcast it only hides the loading view.
 */
package com.velrodor.investmentadviser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrodor.investmentadviser.util.AesUtil;

class PayResultReceiver extends BroadcastReceiver {
    final PayBridgePlugin owner;

    PayResultReceiver(PayBridgePlugin owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Cleared for both actions, so any broadcast lets a new payOrder start.
        owner.payInProgress = false;
        owner.openId = owner.getParam("openid").toString();
        owner.openPlat = owner.getParam("openplat");
        owner.newsType = owner.getParam("newstype").toString();
        if (TextUtils.equals("UPPay.ACTION_PAY_FINISHED", action)) {
            // A missing result extra reads as -1 and so takes the failure branch.
            int payResult = intent.getIntExtra("UPPay.EXTRA_RESULT", -1);
            String orderno = intent.getStringExtra("UPPay.EXTRA_OREDRNO");

            // When the broadcast carries an empty order number, the one saved at payment start is
            // used for both the signature and the URL.
            String sign = AesUtil.buildTokenWithExtras(owner.openId, owner.newsType, TextUtils.isEmpty(orderno) ? owner.orderNo : orderno, owner.getActivity());
            String url = UserConfig.payResultUrl + "?openid=" + owner.openId + "&sign=" + sign +
                    "&order_no=" + (TextUtils.isEmpty(orderno) ? owner.orderNo : orderno);
            ((UpWebViewActivity) owner.getActivity()).runJavaScriptLoad(url);
            // Success disables back only when a result URL is configured. Codes other than 0, -2
            // and -1 change nothing after the URL load.
            if (payResult == 0 && !TextUtils.isEmpty(UserConfig.payResultUrl)) {
                ((UpWebViewActivity) owner.getActivity()).setBackDisabled(true);
            } else if (payResult == -2) {
                // Cancel and failure both show a short toast and re-enable back navigation.
                Toast.makeText(owner.getActivity(), "支付取消", Toast.LENGTH_SHORT).show();
                ((UpWebViewActivity) owner.getActivity()).setBackDisabled(false);
            } else if (payResult == -1) {
                Toast.makeText(owner.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                ((UpWebViewActivity) owner.getActivity()).setBackDisabled(false);
            }
        } else if (TextUtils.equals("UPPay.ACTION_PAY_MESSAGE_RETURN", action)) {
            ((UpWebViewActivity) owner.getActivity()).hideLoading();
        }
    }
}
