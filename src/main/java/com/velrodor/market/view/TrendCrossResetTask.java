/*
 * Runnable that hides the trend view's crosshair; the view posts it 5000 ms after a touch ends.
 */
package com.velrodor.market.view;

/**
 * @ignore
 */
class TrendCrossResetTask implements Runnable {
    final MarketStockTrendView trendView;

    TrendCrossResetTask(MarketStockTrendView trendView) {
        this.trendView = trendView;
    }

    @Override
    public void run() {
        trendView.setCrossState(false);
    }
}
