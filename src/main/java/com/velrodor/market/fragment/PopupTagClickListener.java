/*
 * Opens the stock list on one of the fragment's index blocks when a tagged view is clicked.
 */
package com.velrodor.market.fragment;

import android.view.View;

import com.velrodor.market.stockutil.MarketNavigator;

class PopupTagClickListener implements View.OnClickListener {
    final MarketHsFragment fragment;

    PopupTagClickListener(MarketHsFragment marketHsFragment) {
        this.fragment = marketHsFragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer index into indexBlocks; a null tag throws on unboxing.
        int index = (Integer) view.getTag();
        MarketNavigator.openStockList(this.fragment.getActivity(), this.fragment.indexBlocks, index);
    }
}
