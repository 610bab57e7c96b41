/*
 * Routes a successful quote response into MarketHsFragment.updateHotList for the list type fixed
 * at construction.
 */
package com.velrodor.market.fragment;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class SortedDataListener implements MarketCallback {
    final MarketHsFragment fragment;
    final int indexType;

    SortedDataListener(MarketHsFragment marketHsFragment, int i) {
        this.fragment = marketHsFragment;
        // Keeps the list type so several listeners can update different hot lists of one fragment.
        this.indexType = i;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            this.fragment.updateHotList(this.indexType, response.getQuotes());
        }
    }
}
