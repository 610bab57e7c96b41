/*
 * Retry click handler for ConstituentFragment. It swaps the error view for the loading view before
 * calling loadData, so the spinner is visible while the request runs.
 */
package com.velrodor.market.stock.detail;

import android.view.View;

class ConstituentRetryListener implements View.OnClickListener {
    final ConstituentFragment fragment;

    ConstituentRetryListener(ConstituentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.loadData();
    }
}
