/*
 * Receives the L2 result for FundPage and takes its swjc map. It uses the result's success flag as
 * the refresh value. It then asks the page to load quotes for that map, with an ItemListCallback
 * that clears loading and shows the data.
 */
package com.velrodor.market.l2.list;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.market.l2.L2Facade;
import com.velrodor.market.l2.L2Result;
import com.velrodor.market.l2.model.StockAmount;

import java.util.Map;

/**
 * 数据回调监听
 */
class ItemLoadListener implements L2Facade.L2ResultCallback {
    final FundPage owner;
    final UPPullToRefreshBase refreshView;

    ItemLoadListener(FundPage owner, UPPullToRefreshBase refreshView) {
        this.owner = owner;
        this.refreshView = refreshView;
    }

    @Override
    public void onResult(L2Result result) {
        Map<String, StockAmount> swjcMap = result.getSwjcData();
        boolean refresh = result.isSuccess();
        owner.loadQuotes(swjcMap, new ItemListCallback(this, refresh));
    }

}
