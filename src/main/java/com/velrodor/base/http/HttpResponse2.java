/*
 * Result of HttpClient2.execute: the status code, the status message, the body bytes (null for
 * statuses that have no body) and a header map that the client fills after construction.
 */
package com.velrodor.base.http;

import java.util.HashMap;
import java.util.Map;

/**
 * http结果返回类
 *
 */
public final class HttpResponse2 {
    public final int statusCode;
    public final String message;
    public final Map<String, String> headers;
    public final byte[] body;

    /**
     * 构造函数
     *
     * @param statusCode 结果码
     * @param message    附加文本
     * @param body       数据
     */
    public HttpResponse2(int statusCode, String message, byte[] body) {
        this.statusCode = statusCode;
        this.message = message;
        this.headers = new HashMap<String, String>(8);
        this.body = body;
    }

    /**
     * 请求是否成功
     *
     * @return 是否成功
     */
    public boolean isSuccessful() {
        // Only 2xx counts as success; for example, 204 gives true and 304 gives false.
        return statusCode >= 200 && statusCode < 300;
    }
}
