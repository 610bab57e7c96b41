/*
 * Runnable that WalletPayHandler.pay posts to start an account payment for one order through
 * PayHelper.pay, using the host context held by the handler's fragment. The outcome comes back
 * through an AccountPayCallback bound to this task.
 */
package com.meizu.flyme.wallet.hybrid;

import com.meizu.hybrid.JsCallback;
import com.meizu.open.pay.sdk.PayHelper;

class AccountPayTask implements Runnable {
    final WalletPayHandler handler;
    final String orderId;
    final String token;
    final JsCallback callback;

    AccountPayTask(WalletPayHandler handler, String orderId, String token, JsCallback callback) {
        this.handler = handler;
        this.orderId = orderId;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        PayHelper.pay(handler.fragment.hostContext, orderId, token, new AccountPayCallback(this));
    }
}
