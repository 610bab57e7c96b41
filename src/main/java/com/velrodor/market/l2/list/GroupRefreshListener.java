/*
 * Handles a market response for TopLevelPage. The response indices and success flag go to
 * setListData first. Only after that is the pull-to-refresh view, when one was supplied, told that
 * the refresh is complete.
 */
package com.velrodor.market.l2.list;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

/**
 * 数据刷新监听
 */
class GroupRefreshListener implements MarketCallback {

    final TopLevelPage owner;
    final UPPullToRefreshBase refreshView;

    GroupRefreshListener(TopLevelPage owner, UPPullToRefreshBase refreshView) {
        this.owner = owner;
        this.refreshView = refreshView;
    }

    @Override
    public void onResult(MarketResponse r) {
        owner.setListData(r.getIndices(), r.isSuccess());
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

}
