/*
 * Opens the stock list screen on one of the fragment's hot concept blocks when a tagged view is
 * clicked.
 */
package com.velrodor.market.fragment;

import android.view.View;

import com.velrodor.market.stockutil.MarketNavigator;

class AdapterTagClickListener implements View.OnClickListener {
    final MarketHsFragment fragment;

    AdapterTagClickListener(MarketHsFragment marketHsFragment) {
        this.fragment = marketHsFragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold the block's Integer index; a null or non-Integer tag throws here.
        int index = (Integer) view.getTag();
        MarketNavigator.openStockList(this.fragment.getActivity(), this.fragment.hotConceptBlocks, index);
    }
}
