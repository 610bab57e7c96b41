/*
 * Checked exception that carries a numeric response code and an optional message; the one-argument
 * constructor leaves the message null.
 */
package com.velrodor.sdk.user.internal;

public class OptionalStockException extends Exception {
    private int code;

    public OptionalStockException(int responseCode, String detailMessage) {
        super(detailMessage);
        this.code = responseCode;
    }

    public OptionalStockException(int responseCode) {
        this.code = responseCode;
    }

    public int getCode() {
        return code;
    }


}
