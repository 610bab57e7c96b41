/*
 * Generic holder pairing an integer code with a payload of type T.
 */
package com.velrodor.sdk.user;

public class Result<T> {
    private int code;
    private T data;

    public Result() {
    }

    public Result(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
