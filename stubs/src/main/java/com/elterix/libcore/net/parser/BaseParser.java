/*
 * Stand-in for the wallet-service vendor's libcore network SDK: a parser that keeps the result code and data.
 */
package com.elterix.libcore.net.parser;

import com.squareup.okhttp.Response;

public abstract class BaseParser<T> implements IResponseParser<T> {
    private int code;
    private T data;

    /** The result code: RequestParams.RESULT_SUCCEED or RESULT_FAILED. */
    public int b() {
        return code;
    }

    /** The parsed data, null on failure. */
    public T d() {
        return data;
    }

    public void setResult(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public abstract T parse(Response response);
}
