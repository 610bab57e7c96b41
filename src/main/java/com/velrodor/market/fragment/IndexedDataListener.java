/*
 * Routes a successful quote response into MarketHsFragment.updateTopList, tagged with the index
 * type fixed at construction.
 */
package com.velrodor.market.fragment;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class IndexedDataListener implements MarketCallback {
    final MarketHsFragment fragment;
    final int indexType;

    IndexedDataListener(MarketHsFragment marketHsFragment, int i) {
        this.fragment = marketHsFragment;
        // Stored so that several listeners can share one fragment and still update their own list.
        this.indexType = i;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            this.fragment.updateTopList(this.indexType, response.getQuotes());
        }
    }
}
