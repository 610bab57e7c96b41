/*
 * Callback set for payment validation outcomes; onSuccess passes a token string.
 */
package com.meizu.flyme.wallet.pwd.validate;

public interface PaymentValidateCallback {

    void onSuccess(String token);

    void onFailure();

    void onRetry();

    void onCancel();

    void onFallback(boolean shouldInitKey);

}
