package com.velrodor.market.stock.detail;

import android.view.View;

import com.velrodor.sdk.news.callback.NewsCallback;
import com.velrodor.sdk.news.model.NewsResponse;

class StockNewsCallback implements NewsCallback {
    final StockNewsFragment fragment;

    StockNewsCallback(StockNewsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null response is handled as a failure. A successful response with a null or empty list
     * shows the empty view instead of the error view, and the adapter keeps its old data.
     */
    @Override
    public void onResponse(NewsResponse response) {
        fragment.mLoadingView.setVisibility(View.GONE);
        if (response != null && response.isSuccess()) {
            fragment.mErrorView.setVisibility(View.GONE);
            if (response.getNewsList() != null && response.getNewsList().size() > 0) {
                fragment.mListView.setVisibility(View.VISIBLE);
                fragment.mEmptyView.setVisibility(View.GONE);
                fragment.mAdapter.setData(response.getNewsList());
            } else {
                fragment.mListView.setVisibility(View.GONE);
                fragment.mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.showError();
        }
    }
}
