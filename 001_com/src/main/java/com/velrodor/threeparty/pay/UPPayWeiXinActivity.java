package com.velrodor.threeparty.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class UPPayWeiXinActivity extends Activity implements com.tencent.mm.sdk.openapi.b {

    private com.tencent.mm.sdk.openapi.a_2 wxApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = com.tencent.mm.sdk.openapi.c.a(this, null);
        wxApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wxApi.a(intent, this);
    }

    @Override
    public void a(com.tencent.mm.sdk.d.a_2 req) {

    }

    @Override
    public void a(com.tencent.mm.sdk.d.b baseResp) {

        if (baseResp.a() == 5) {
            com.tencent.mm.sdk.g.b resp = (com.tencent.mm.sdk.g.b) baseResp;
            PayLog.debug("weixin payment result: %d", resp.a);
            if (resp.a == 0) {
                PayService.getInstance(this).notifyWeChatPaySuccess(resp.e);
            } else if (resp.a == -2) {
                PayService.getInstance(this).notifyPayCancelled();
            } else {
                PayService.getInstance(this).notifyPayFailed();
            }
        }
        finish();
    }
}
