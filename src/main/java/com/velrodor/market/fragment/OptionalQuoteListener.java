/*
 * Receives quotes for MarketBlockMoreFragment's blocks, stores them, passes them sorted to its
 * adapter, and always ends the pull.
 */
package com.velrodor.market.fragment;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class OptionalQuoteListener implements MarketCallback {
    final MarketBlockMoreFragment fragment;

    OptionalQuoteListener(MarketBlockMoreFragment marketBlockMoreFragment) {
        fragment = marketBlockMoreFragment;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            this.fragment.blocks = response.getQuotes();
            this.fragment.adapter.setBlocks(this.fragment.sortBlocks(this.fragment.blocks));
        }
        // Runs on failure too, so the pull spinner never stays open after a response.
        this.fragment.stopRefreshing();
    }
}
