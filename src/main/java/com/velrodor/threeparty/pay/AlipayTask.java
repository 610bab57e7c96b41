/*
 * Runs one Alipay payment and reports the outcome to PayService. execute blocks inside payV2 on
 * the calling thread, which is the PayService handler thread. It then reads resultStatus and the
 * result JSON from the returned map.
 */
package com.velrodor.threeparty.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.json.JSONObject;

final class AlipayTask extends BasePayTask {

    final Activity activity;
    final AlipayOrder order;

    public AlipayTask(Context context, Activity activity, AlipayOrder order) {
        super(context);
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void execute() {
        // The activity is null when the weak reference in PayContext was cleared, and that case is
        // reported as failure.
        if (activity != null) {
            PayTask alipay = new PayTask(activity);
            Map<String,String> result = alipay.payV2(order.orderInfo, true);
            if (result != null) {
                String resultStatus = result.get("resultStatus");
                String resultInfo = result.get("result");
                // Stays empty if the result is missing, is not JSON or lacks the nested
                // out_trade_no, because the exception is only printed.
                String outTradeNo = "";
                try {
                    JSONObject jsonObject = new JSONObject(resultInfo);
                    JSONObject alipayTradeAppPayResponseObject = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                    outTradeNo = alipayTradeAppPayResponseObject.getString("out_trade_no");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PayLog.debug("alipay payment result: %s", resultStatus);
                // Status 9000 reports success with both the app's order number and the one parsed
                // above. Status 6001 reports cancellation, and any other status reports failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    PayService.getInstance(context).notifyAliPaySuccess(order.outTradeNo, outTradeNo);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    PayService.getInstance(context).notifyPayCancelled();
                } else {
                    PayService.getInstance(context).notifyPayFailed();
                }
            }
        } else {
            PayService.getInstance(context).notifyPayFailed();
        }
    }
}
