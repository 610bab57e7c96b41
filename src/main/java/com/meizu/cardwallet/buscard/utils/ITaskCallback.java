/*
 * Callback taking an integer result and an untyped error-message object.
 */
package com.meizu.cardwallet.buscard.utils;

public interface ITaskCallback {
    void onResult(int result, Object errorMsg);
}
