package com.meizu.flyme.wallet.hybrid;

import com.meizu.hybrid.HybridMode;
import com.meizu.open.pay.sdk.PayHelper;

class OpenPayTask implements Runnable {
    final WalletPayHandler handler;
    final String orderId;
    final String token;
    final HybridMode callback;

    OpenPayTask(WalletPayHandler handler, String orderId, String token, HybridMode callback) {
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
