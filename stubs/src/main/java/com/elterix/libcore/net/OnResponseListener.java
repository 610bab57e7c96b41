/*
 * Stand-in for the wallet-service vendor's libcore network SDK: result listener of one request.
 */
package com.elterix.libcore.net;

public interface OnResponseListener<T> {

    void onSuccess(T response);

    void onFailure(int code, String message);
}
