/*
 * Finishes an EyeFragment load once quotes for the banker rows arrive. It clears the page's
 * loading flag, ends the pull-to-refresh if one started the load, and then passes the rows to
 * setListData. The success flag it passes comes from the earlier L2 result, not from the quote
 * request.
 */
package com.velrodor.market.l2.list;

import com.velrodor.market.l2.L2Result;
import com.velrodor.market.l2.model.MoneyFlow;

import java.util.List;

/**
 * Listener of the stock quote request for selected banker data.
 *
 */
class ListLoadCallback implements SortableListFragment.DataCallback<MoneyFlow> {
    final MapLoadCallback parent;
    final L2Result response;

    ListLoadCallback(MapLoadCallback parent, L2Result response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onResult(List<MoneyFlow> items) {
        parent.page.loading = false;
        if (parent.refreshView != null) {
            parent.refreshView.onRefreshComplete();
        }
        parent.page.setListData(items, response.isSuccess());
    }
}
