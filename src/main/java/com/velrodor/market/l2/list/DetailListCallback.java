/*
 * Last step of the detail list load. When the quote list arrives, it clears the page's loading
 * flag and ends the pull-to-refresh animation if a view was given. It then hands the list and the
 * refresh flag to setListData.
 */
package com.velrodor.market.l2.list;

import com.velrodor.market.l2.model.TradeStat;

import java.util.List;

class DetailListCallback implements SortableListFragment.DataCallback<TradeStat> {
    final DetailLoadListener owner;
    final boolean refresh;

    DetailListCallback(DetailLoadListener owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onResult(List<TradeStat> data) {
        owner.owner.loading = false;
        if (owner.refreshView != null) {
            owner.refreshView.onRefreshComplete();
        }
        owner.owner.setListData(data, refresh);
    }

}
