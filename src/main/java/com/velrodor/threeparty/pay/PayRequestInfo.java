package com.velrodor.threeparty.pay;

/**
 * 微信支付参数
 *
 */
final class PayRequestInfo {
    String appId;
    String nonceStr;
    String packageValue;
    String partnerId;
    String prepayId;
    String sign;
    String timeStamp;
    String orderNo;
}
