package sdk.meizu.traffic.ui;

import com.meizu.pay.model.OrderInfo;

import org.json.JSONObject;

/**
 * The order a recharge page hands over, read from its JSON fields.
 */
public class OrderParams extends OrderInfo {

    public OrderParams(JSONObject order) {
        if (order == null) {
            return;
        }
        partner = order.optString("partner");
        subject = order.optString("subject");
        totalFee = order.optString("total_fee");
        outTradeNo = order.optString("out_trade_no");
        notifyUrl = order.optString("notify_url");
        body = order.optString("body");
        extContent = order.optString("ext_content");
        sign = order.optString("sign");
        signType = order.optString("sign_type");
        payAccounts = order.optString("pay_accounts");
    }
}
