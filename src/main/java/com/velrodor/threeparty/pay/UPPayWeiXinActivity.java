/*
 * Receives the WeChat SDK callback after a payment and forwards the outcome to PayService. Intents
 * go to handleIntent both at creation and in onNewIntent, so a reused instance still handles a
 * later result.
 */
package com.velrodor.threeparty.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class UPPayWeiXinActivity extends Activity implements com.tencent.mm.sdk.openapi.IWXAPIEventHandler {

    private com.tencent.mm.sdk.openapi.IWXAPI wxApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.sdk.modelbase.BaseReq req) {

    }

    @Override
    public void onResp(com.tencent.mm.sdk.modelbase.BaseResp baseResp) {

        // Only responses of type 5 are read as payment responses. errCode 0 reports success by
        // prepay id, -2 reports cancellation, and any other code reports failure.
        if (baseResp.getType() == 5) {
            com.tencent.mm.sdk.modelpay.PayResp resp = (com.tencent.mm.sdk.modelpay.PayResp) baseResp;
            PayLog.debug("weixin payment result: %d", resp.errCode);
            if (resp.errCode == 0) {
                PayService.getInstance(this).notifyWeChatPaySuccess(resp.prepayId);
            } else if (resp.errCode == -2) {
                PayService.getInstance(this).notifyPayCancelled();
            } else {
                PayService.getInstance(this).notifyPayFailed();
            }
        }
        // Finishes after every response, handled or not, so the activity closes whatever the
        // response type.
        finish();
    }
}
