package com.velrodor.base.utils;

import com.velrodor.base.http.HttpClient2;
import com.velrodor.base.http.HttpRequest2;
import com.velrodor.base.http.ResponseCallback;
import com.velrodor.base.request.RequestExecutor;

/**
 * Runs an HttpClient2 request on a background thread and hands the response to the callback on
 * that thread (RequestExecutor). A request that fails to connect is reported as a response with
 * status -1.
 */
public class HttpHelper {

    public static void request(HttpClient2 client, HttpRequest2 request, ResponseCallback callback) {
        RequestExecutor.execute(client, request, callback);
    }
}
