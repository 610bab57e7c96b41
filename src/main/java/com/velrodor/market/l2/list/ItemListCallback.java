/*
 * Last step of the fund page load. When the list arrives, it clears the loading flag and completes
 * the pull-to-refresh if present. It then passes the list and refresh flag to
 * FundPage.setListData.
 */
package com.velrodor.market.l2.list;

import com.velrodor.market.l2.model.StockAmount;

import java.util.List;

class ItemListCallback implements SortableListFragment.DataCallback<StockAmount> {
    final ItemLoadListener owner;
    final boolean refresh;

    ItemListCallback(ItemLoadListener owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onResult(List<StockAmount> data) {
        owner.owner.loading = false;
        if (owner.refreshView != null) {
            owner.refreshView.onRefreshComplete();
        }
        owner.owner.setListData(data, refresh);
    }

}
