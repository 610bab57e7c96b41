/*
 * Handles a news response for StockNewsFragment, after always hiding the loading view. A non-empty
 * list is shown through the adapter. A successful response with a null or empty list shows the
 * empty view instead. A null or failed response calls showError.
 */
package com.velrodor.market.stock.detail;

import android.view.View;

import com.velrodor.sdk.news.callback.NewsCallback;
import com.velrodor.sdk.news.model.NewsResponse;

class StockNewsCallback implements NewsCallback {
    final StockNewsFragment fragment;

    StockNewsCallback(StockNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(NewsResponse response) {
        fragment.loadingView.setVisibility(View.GONE);
        if (response != null && response.isSuccess()) {
            fragment.errorView.setVisibility(View.GONE);
            if (response.getNewsList() != null && response.getNewsList().size() > 0) {
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.adapter.setNews(response.getNewsList());
            } else {
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.showError();
        }
    }
}
