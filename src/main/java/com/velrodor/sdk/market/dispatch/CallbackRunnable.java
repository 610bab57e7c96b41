/*
 * Carries one market result and its callback, so the result can be posted to a Handler and handed
 * over by calling onResult on whatever thread runs it.
 */
package com.velrodor.sdk.market.dispatch;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class CallbackRunnable implements Runnable {
    final MarketRequestManager manager;
    final MarketCallback callback;
    final MarketResponse result;

    CallbackRunnable(MarketRequestManager manager, MarketCallback callback, MarketResponse result) {
        this.manager = manager;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // The stored manager is not used here.
        callback.onResult(result);
    }
}
