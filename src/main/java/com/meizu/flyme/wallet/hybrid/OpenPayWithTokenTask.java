/*
 * Runnable that WalletPayHandler.payByExtWithCoupon posts. When run, it calls
 * PayHelper.payByExtWithCoupon with the fragment's host context, order id, coupon and token. An
 * OpenPayWithTokenCallback sends the outcome back through the same handler and JS callback.
 */
package com.meizu.flyme.wallet.hybrid;

import com.meizu.hybrid.JsCallback;
import com.meizu.open.pay.sdk.PayHelper;

class OpenPayWithTokenTask implements Runnable {
    final WalletPayHandler handler;
    final String orderId;
    final String coupon;
    final String token;
    final JsCallback callback;

    OpenPayWithTokenTask(WalletPayHandler handler, String orderId, String coupon, String token, JsCallback callback) {
        this.handler = handler;
        this.orderId = orderId;
        this.coupon = coupon;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        PayHelper.payByExtWithCoupon(handler.fragment.hostContext, orderId, coupon, token, new OpenPayWithTokenCallback(this));
    }
}
