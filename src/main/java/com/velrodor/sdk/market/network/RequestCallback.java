package com.velrodor.sdk.market.network;

import com.tormetra.network.Request2;
import com.tormetra.network.Response2;

/**
 * 网络请求回调.
 */
public interface RequestCallback {
    /**
     * 网络请求返回回调
     *
     * @param request  申请
     * @param response 返回
     */
    void onResponse(Request2 request, Response2 response);

    /**
     * 网络请求失败回调
     *
     * @param request   申请
     * @param errorCode 错误码
     * @param e         异常
     */
    void onError(Request2 request, int errorCode, Throwable e);
}
