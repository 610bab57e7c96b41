package com.velrodor.sdk.market.dispatch;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;
import com.velrodor.sdk.market.QuoteRequest;

class FallbackCallback implements MarketCallback {
    final MarketRequestManager manager;
    final QuoteRequest quotes;
    final MarketResponse result;
    final MarketCallback callback;

    FallbackCallback(MarketRequestManager manager, QuoteRequest req, MarketResponse result, MarketCallback callback) {
        this.manager = manager;
        this.quotes = req;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            manager.resolveCodes(quotes, result.getQuotes());
        }
        // The original result is delivered whether or not the lookup succeeded, and the lookup
        // response itself is never passed on.
        manager.onResult(result, callback);
    }
}
