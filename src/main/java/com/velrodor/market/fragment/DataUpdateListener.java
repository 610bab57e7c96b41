/*
 * Forwards successful quote pushes for the watchlist into OptionalFragment so its items and list
 * refresh.
 */
package com.velrodor.market.fragment;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class DataUpdateListener implements MarketCallback {
    final OptionalFragment fragment;

    DataUpdateListener(OptionalFragment optionalFragment) {
        this.fragment = optionalFragment;
    }

    @Override
    public void onResult(MarketResponse response) {
        // Failed responses are dropped silently, so the list keeps its last prices.
        if (response.isSuccess()) {
            OptionalFragment.applyQuoteUpdatesOf(this.fragment, response.getQuotes());
        }
    }
}
