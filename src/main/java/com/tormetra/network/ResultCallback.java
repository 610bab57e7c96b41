/*
 * Receives a request and its result after a NetworkManager worker thread has performed it.
 */
package com.tormetra.network;

/**
 * 异步请求结果回调接口
 */
public interface ResultCallback<T> {

    void onResult(Request2<T> request, Response2<T> response);

}
