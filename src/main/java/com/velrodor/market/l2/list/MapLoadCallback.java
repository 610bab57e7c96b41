/*
 * First step of an EyeFragment load. It takes the L2 result, reads its banker map and asks the
 * page to load quotes for it. The ListLoadCallback it passes keeps this callback, for the page and
 * refresh view, and the result, for its success flag.
 */
package com.velrodor.market.l2.list;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.market.l2.L2Facade;
import com.velrodor.market.l2.L2Result;
import com.velrodor.market.l2.model.MoneyFlow;

import java.util.Map;

/**
 * Listener of the banker data response from L2.
 *
 */
class MapLoadCallback implements L2Facade.L2ResultCallback {
    final EyeFragment page;
    /**
     * May be null; ListLoadCallback checks it before ending a refresh.
     */
    final UPPullToRefreshBase refreshView;

    MapLoadCallback(EyeFragment page, UPPullToRefreshBase refreshView) {
        this.page = page;
        this.refreshView = refreshView;
    }

    @Override
    public void onResult(L2Result result) {
        Map<String, MoneyFlow> items = result.getBankerData();
        page.loadQuotes(items, new ListLoadCallback(this, result));
    }
}
