/*
 * Handles a market response for ConstituentFragment. The loading view is hidden whatever the
 * outcome. On success the error view is hidden and the quotes go to renderList; on failure
 * showError decides what to display.
 */
package com.velrodor.market.stock.detail;

import android.view.View;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class ConstituentCallback implements MarketCallback {
    final ConstituentFragment fragment;

    ConstituentCallback(ConstituentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(MarketResponse response) {
        fragment.loadingView.setVisibility(View.GONE);
        if (response.isSuccess()) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.renderList(response.getQuotes());
        } else {
            fragment.showError();
        }
    }
}
