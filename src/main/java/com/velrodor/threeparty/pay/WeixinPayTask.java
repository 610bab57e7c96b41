/*
 * Starts a Weixin app payment from a server-prepared order. It checks that all seven order fields
 * are present, registers the app id with the SDK, copies the fields into a PayReq and sends it.
 * Each of the three failure points ends in a log line and a failure notice to PayService. Success
 * is left to whatever answers the request.
 */
package com.velrodor.threeparty.pay;

import android.content.Context;
import android.text.TextUtils;

/**
 * 微信支付任务
 *
 */
final class WeixinPayTask extends BasePayTask {
    final PayRequestInfo config;

    public WeixinPayTask(Context context, PayRequestInfo payRequestInfo) {
        super(context);
        this.config = payRequestInfo;
    }

    @Override
    public void execute() {
        // Stays false when a field is missing, so the failure branch below runs.
        boolean result = false;
        if (hasAllParams(config)) {
            com.tencent.mm.sdk.openapi.IWXAPI msgApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(context, null);
            result = msgApi.registerApp(config.appId);
            if (result) {
                com.tencent.mm.sdk.modelpay.PayReq req = new com.tencent.mm.sdk.modelpay.PayReq();
                req.appId = config.appId;
                req.partnerId = config.partnerId;
                req.prepayId = config.prepayId;
                req.nonceStr = config.nonceStr;
                req.timeStamp = config.timeStamp;
                req.packageValue = config.packageValue;
                req.sign = config.sign;
                req.extData = "";
                result = msgApi.sendReq(req);
            }
        }
        if (!result) {
            PayLog.debug("start weiXin payment failed");
            PayService.getInstance(context).notifyPayFailed();
        }
    }

    /**
     * True only when none of the seven fields is null or empty.
     */
    private boolean hasAllParams(PayRequestInfo config) {
        if (TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.partnerId) || TextUtils.isEmpty(config.prepayId)
                || TextUtils.isEmpty(config.nonceStr) || TextUtils.isEmpty(config.timeStamp) || TextUtils.isEmpty(config.packageValue)
                || TextUtils.isEmpty(config.sign)) {
            return false;
        }
        return true;
    }
}
