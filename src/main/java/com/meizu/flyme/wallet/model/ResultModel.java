package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;

/**
 * The server's answer: a code (200 is OK), the value, a message and a redirect link.
 */
@Keep
public class ResultModel<T> {
    private int code;
    private String message;
    private String redirect;
    private T value;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public boolean isStatusOK() {
        return code == 200;
    }
}
