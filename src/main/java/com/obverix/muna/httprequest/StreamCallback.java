/*
 * Callback for streamed responses: success delivers the body as an InputStream, and progress
 * arrives through ProgressListener.
 */
package com.obverix.muna.httprequest;

import java.io.InputStream;

public interface StreamCallback extends ProgressListener {
    /**
     * 请求成功
     */
    void onSuccess(int httpCode, InputStream is);

    /**
     * 请求失败
     */
    void onFailure(int statusCode, String content, Throwable error);
}
