/*
 * Forwards the buy/sell data of a successful market response to
 * StockOrderQueueFragment.updateQueue. On failure it does nothing: no error view appears and the
 * queue keeps its last data.
 */
package com.velrodor.market.stock.detail;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class OrderQueueCallback implements MarketCallback {
    final StockOrderQueueFragment fragment;

    OrderQueueCallback(StockOrderQueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            fragment.updateQueue(response.getBuySell());
        }
    }
}
