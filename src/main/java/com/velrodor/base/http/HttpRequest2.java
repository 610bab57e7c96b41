/*
 * Describes one request for HttpClient2.execute: its URL, method, timeout in milliseconds,
 * optional body and headers. The static factories build form or multipart bodies.
 */
package com.velrodor.base.http;

import java.io.File;
import java.util.Map;

/**
 * Http请求类
 *
 */
public final class HttpRequest2 {
    final String url;
    final String method;
    final int timeout;
    RequestBody2 body;
    Map<String, String> headers;

    /**
     * A request without a body is a GET. The default timeout is 30000 ms, and it is used for both
     * connecting and reading.
     */
    public HttpRequest2(String url) {
        this(url, 30000);
    }

    public HttpRequest2(String url, int timeout) {
        this(url, "GET", null, timeout);
    }

    /**
     * Supplying a body makes the request a POST.
     */
    public HttpRequest2(String url, RequestBody2 body) {
        this(url, body, 30000);
    }

    public HttpRequest2(String url, RequestBody2 body, int timeout) {
        this(url, "POST", body, timeout);
    }

    public HttpRequest2(String url, String method, RequestBody2 body, int timeout) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.timeout = timeout;
    }

    public static RequestBody2 formBody(Map<String, String> params) {
        return new FormUrlEncodedBody(params);
    }

    /**
     * A multipart body that has only file parts and no text fields.
     */
    public static RequestBody2 fileBody(Map<String, File> files) {
        return multipartBody(null, files);
    }

    public static RequestBody2 multipartBody(Map<String, String> fields, Map<String, File> files) {
        MultipartBody body = new MultipartBody(fields);
        body.setFiles(files);
        return body;
    }
}
