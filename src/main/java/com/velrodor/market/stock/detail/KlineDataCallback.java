/*
 * On a successful response, stores the sectors list in StockKlineFragment.klineList and hands it
 * to klineView.setTickData with the fragment's marketData and adjustType. A failed response
 * changes nothing.
 */
package com.velrodor.market.stock.detail;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class KlineDataCallback implements MarketCallback {
    final StockKlineFragment fragment;

    KlineDataCallback(StockKlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            fragment.klineList = response.getSectors();
            fragment.klineView.setTickData(fragment.marketData, fragment.adjustType, fragment.klineList);
        }
    }
}
