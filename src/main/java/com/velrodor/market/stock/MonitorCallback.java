/*
 * Relays quote-monitor results to its StockFragment. On success, the first quote is applied as a
 * refresh, and the pull-to-refresh indicator is stopped whether the result succeeded or not.
 */
package com.velrodor.market.stock;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class MonitorCallback implements MarketCallback {
    final StockFragment fragment;

    MonitorCallback(StockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(MarketResponse res) {
        if (res.isSuccess()) {
            fragment.applyStock(res.getFirstQuote(), true);
        }
        fragment.stopRefreshing();
    }
}
