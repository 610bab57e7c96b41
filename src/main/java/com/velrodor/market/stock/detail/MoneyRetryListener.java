/*
 * Retry click handler for StockMoneyFragment.MoneySubFragment. It hides the error view, shows the
 * loading view, and then calls loadData to request again.
 */
package com.velrodor.market.stock.detail;

import android.view.View;

class MoneyRetryListener implements View.OnClickListener {
    final StockMoneyFragment.MoneySubFragment fragment;

    MoneyRetryListener(StockMoneyFragment.MoneySubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.loadData();
    }
}
