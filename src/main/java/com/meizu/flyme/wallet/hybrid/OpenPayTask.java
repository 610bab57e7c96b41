/*
 * Runnable that WalletPayHandler.payByExt posts to run an extended payment through
 * PayHelper.payByExt for one order and token. An OpenPayCallback returns the outcome to the same
 * handler and JS callback.
 */
package com.meizu.flyme.wallet.hybrid;

import com.meizu.hybrid.JsCallback;
import com.meizu.open.pay.sdk.PayHelper;

class OpenPayTask implements Runnable {
    final WalletPayHandler handler;
    final String orderId;
    final String token;
    final JsCallback callback;

    OpenPayTask(WalletPayHandler handler, String orderId, String token, JsCallback callback) {
        this.handler = handler;
        this.orderId = orderId;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        PayHelper.payByExt(handler.fragment.hostContext, orderId, token, new OpenPayCallback(this));
    }
}
