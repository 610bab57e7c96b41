/*
 * Forwards scroll changes of a portrait StockFragment to MarketStockActivity.updateTitleBar. It
 * does so only while that fragment is the user-visible page, so offscreen pages cannot switch the
 * title strips.
 */
package com.velrodor.market.stock;

import android.view.ViewTreeObserver;

class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final StockFragment fragment;

    ScrollListener(StockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        if (fragment.userVisible && fragment.getActivity() instanceof MarketStockActivity) {
            ((MarketStockActivity) fragment.getActivity()).updateTitleBar(fragment.refreshView.getRefreshableView().getScrollY());
        }
    }
}
