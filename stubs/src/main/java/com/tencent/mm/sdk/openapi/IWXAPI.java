/*
 * Stand-in for the WeChat open SDK (IWXAPI): no WeChat app is here, so a pay request is never paid
 * unless a test has called WXAPIFactory.setPaidForTest(true).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
