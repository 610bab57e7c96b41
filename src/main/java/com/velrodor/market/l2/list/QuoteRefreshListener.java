/*
 * Handles a market response for MainForcePage. It passes the indices and success flag to
 * setListData before completing the pull-to-refresh view, when one exists.
 */
package com.velrodor.market.l2.list;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

/**
 * 行情数据回调监听
 */
class QuoteRefreshListener implements MarketCallback {
    final MainForcePage owner;
    final UPPullToRefreshBase refreshView;

    QuoteRefreshListener(MainForcePage owner, UPPullToRefreshBase refreshView) {
        this.owner = owner;
        this.refreshView = refreshView;
    }

    @Override
    public void onResult(MarketResponse marketResponse) {
        owner.setListData(marketResponse.getIndices(), marketResponse.isSuccess());
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

}
