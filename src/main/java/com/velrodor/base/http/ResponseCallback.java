package com.velrodor.base.http;

/**
 * 请求结果回调接口
 *
 */
public interface ResponseCallback {
    /**
     * 请求结果回调
     *
     * @param response 回调的数据
     */
    void onResponse(HttpResponse2 response);
}
