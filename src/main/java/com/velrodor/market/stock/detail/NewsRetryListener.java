/*
 * Retry click handler for StockNewsFragment. The error view is replaced by the loading view before
 * loadData runs, so the retry visibly restarts.
 */
package com.velrodor.market.stock.detail;

import android.view.View;

class NewsRetryListener implements View.OnClickListener {
    final StockNewsFragment fragment;

    NewsRetryListener(StockNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.loadData();
    }
}
