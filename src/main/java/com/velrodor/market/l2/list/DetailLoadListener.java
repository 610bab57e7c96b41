/*
 * Receives the L2 result for the detail page and takes its list map. It passes the result's
 * success flag on as the refresh value. It then asks LightPage to load quotes for that map, with a
 * DetailListCallback that finishes the cycle.
 */
package com.velrodor.market.l2.list;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.market.l2.L2Facade;
import com.velrodor.market.l2.L2Result;
import com.velrodor.market.l2.model.TradeStat;

import java.util.Map;

/**
 * 数据回调监听
 */
class DetailLoadListener implements L2Facade.L2ResultCallback {
    final LightPage owner;
    final UPPullToRefreshBase refreshView;

    /**
     * refreshView may be null; the callback checks for that before completing the refresh.
     */
    DetailLoadListener(LightPage owner, UPPullToRefreshBase refreshView) {
        this.owner = owner;
        this.refreshView = refreshView;
    }

    @Override
    public void onResult(L2Result result) {
        Map<String, TradeStat> listMap = result.getListData();
        boolean refresh = result.isSuccess();
        owner.loadQuotes(listMap, new DetailListCallback(this, refresh));
    }

}
