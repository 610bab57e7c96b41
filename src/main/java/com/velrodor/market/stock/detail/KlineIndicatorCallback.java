/*
 * On success, stores the response's depth list in StockKlineFragment.indicatorList and passes it
 * with marketData to klineView.setDetailData. A failed response is ignored, so the indicator data
 * already shown stays.
 */
package com.velrodor.market.stock.detail;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class KlineIndicatorCallback implements MarketCallback {
    final StockKlineFragment fragment;

    KlineIndicatorCallback(StockKlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            fragment.indicatorList = response.getDepth();
            fragment.klineView.setDetailData(fragment.marketData, fragment.indicatorList);
        }
    }
}
