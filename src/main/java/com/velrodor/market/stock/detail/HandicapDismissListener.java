/*
 * Runs when the HandicapFragment popup is dismissed. It puts the expand-arrow drawable back on
 * showMoreView as that view's background.
 */
package com.velrodor.market.stock.detail;

import android.widget.PopupWindow;

import com.velrodor.upstocksdk.R;

class HandicapDismissListener implements PopupWindow.OnDismissListener {
    final HandicapFragment fragment;

    HandicapDismissListener(HandicapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.showMoreView.setBackgroundResource(R.drawable.market_stock_expand_arrow);
    }
}
