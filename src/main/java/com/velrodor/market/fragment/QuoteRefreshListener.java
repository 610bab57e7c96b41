/*
 * Passes successful index quotes to MarketHsFragment.updateIndexQuotes and ends the pull for every
 * response.
 */
package com.velrodor.market.fragment;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class QuoteRefreshListener implements MarketCallback {
    final MarketHsFragment fragment;

    QuoteRefreshListener(MarketHsFragment marketHsFragment) {
        this.fragment = marketHsFragment;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            this.fragment.updateIndexQuotes(response.getQuotes());
        }
        // Outside the success check, so failures also stop the refresh indicator.
        this.fragment.stopRefreshing();
    }
}
