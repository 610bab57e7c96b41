/*
 * On success, stores the ticks in StockMinuteFragment.dataList and feeds them with marketData and
 * period to trendView.setTrendData. A failed response leaves both the field and the chart
 * untouched.
 */
package com.velrodor.market.stock.detail;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class MinuteDataCallback implements MarketCallback {
    final StockMinuteFragment fragment;

    MinuteDataCallback(StockMinuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            fragment.dataList = response.getTicks();
            fragment.trendView.setTrendData(fragment.marketData, fragment.period, fragment.dataList);
        }
    }
}
