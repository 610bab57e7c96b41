/*
 * Horizontal scroller for the tab host's tab strip; each scroll change shows or hides the host's
 * left and right edge shadows.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * @ignore
 */
class MarketFragmentTabScrollView extends HorizontalScrollView {
    final MarketFragmentTabHost host;

    MarketFragmentTabScrollView(MarketFragmentTabHost host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View firstChild = host.getTabView(0);
        // The left shadow stays hidden until scrollX reaches a quarter of the first tab's width,
        // e.g. 50px for a 200px tab.
        host.leftShadow.setVisibility(host.tabScrollView.getScrollX() < firstChild.getWidth() / 4 ? GONE : VISIBLE);
        View lastChild = host.getTabView(host.getTabCount() - 1);
        // The right shadow hides once the visible right edge (l + width) reaches the last tab's
        // right edge.
        if (l >= (lastChild.getRight() - getWidth())) {
            host.rightShadow.setVisibility(GONE);
        } else {
            host.rightShadow.setVisibility(VISIBLE);
        }
    }
}
