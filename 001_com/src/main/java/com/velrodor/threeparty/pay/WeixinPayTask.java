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
        boolean result = false;
        if (hasAllParams(config)) {
            com.tencent.mm.sdk.openapi.a_2 msgApi = com.tencent.mm.sdk.openapi.c.a(context, null);
            result = msgApi.a(config.appId);
            if (result) {
                com.tencent.mm.sdk.g.a_2 req = new com.tencent.mm.sdk.g.a_2();
                req.c = config.appId;
                req.d = config.partnerId;
                req.e = config.prepayId;
                req.f = config.nonceStr;
                req.g = config.timeStamp;
                req.h = config.packageValue;
                req.i = config.sign;
                req.j = "";
                result = msgApi.a(req);
            }
        }
        if (!result) {
            PayLog.debug("start weiXin payment failed");
            PayService.getInstance(context).notifyPayFailed();
        }
    }

    private boolean hasAllParams(PayRequestInfo config) {
        if (TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.partnerId) || TextUtils.isEmpty(config.prepayId)
                || TextUtils.isEmpty(config.nonceStr) || TextUtils.isEmpty(config.timeStamp) || TextUtils.isEmpty(config.packageValue)
                || TextUtils.isEmpty(config.sign)) {
            return false;
        }
        return true;
    }
}
