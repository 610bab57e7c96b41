/*
 * Volley error that carries a status code and a separate error message on top of the message given
 * to VolleyError.
 */
package com.meizu.flyme.wallet.network;

import com.android.volley.VolleyError;

public class ApiError extends VolleyError {
    private int statusCode;
    private String errorMessage;

    public ApiError(String error, int statusCode, String errorMessage) {
        // The first argument becomes the exception's own message, returned by getMessage.
        super(error);
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
