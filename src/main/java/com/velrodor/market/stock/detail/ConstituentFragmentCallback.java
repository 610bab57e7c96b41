package com.velrodor.market.stock.detail;

import android.view.View;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

/**
 * The loading indicator hides on either outcome. Only success clears the error view and renders
 * the minutes.
 */
class ConstituentFragmentCallback implements MarketCallback {

    final TransactionFragment fragment;

    ConstituentFragmentCallback(TransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(MarketResponse response) {
        fragment.mLoadingView.setVisibility(View.GONE);
        if (response.isSuccess()) {
            fragment.mErrorView.setVisibility(View.GONE);
            fragment.renderTransactions(response.getMinutes());
        } else {
            fragment.showError();
        }
    }
}
