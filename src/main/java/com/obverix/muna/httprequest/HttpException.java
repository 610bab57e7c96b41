/*
 * Unchecked exception for HTTP failures that can carry a status code. Constructors without a code
 * store -1, which getHttpStatusCode then returns.
 */
package com.obverix.muna.httprequest;

public class HttpException extends RuntimeException {

    /**
     * Holds -1 when no status code was given.
     */
    private int mHttpStatusCode;

    public HttpException(String detailMessage) {
        super(detailMessage);
        mHttpStatusCode = -1;
    }

    public HttpException(int httpStatusCode, String detailMessage) {
        super(detailMessage);
        mHttpStatusCode = httpStatusCode;
    }

    public HttpException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        mHttpStatusCode = -1;
    }

    public HttpException(int httpStatusCode, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        mHttpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }
}
