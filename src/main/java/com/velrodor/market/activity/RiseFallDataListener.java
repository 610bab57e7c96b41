/*
 * Handles the rise/fall screen's market response by storing the quotes, reapplying the current
 * sort column and direction, and showing them through the column view.
 */
package com.velrodor.market.activity;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class RiseFallDataListener implements MarketCallback {
    final MarketRiseFallActivity activity;
    
    RiseFallDataListener(MarketRiseFallActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            activity.stockList = response.getQuotes();
            activity.sortList(activity.stockList, activity.sortColumnIndex, activity.sortType);
            activity.columnView.setData(activity.stockList);
        }
        // Runs on failure too, so the pull-to-refresh indicator always stops.
        activity.columnView.getRefreshView().onRefreshComplete();
    }
}
