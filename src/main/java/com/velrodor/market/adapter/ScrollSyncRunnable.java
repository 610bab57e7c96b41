/*
 * Scrolls target to the horizontal offset that holder.syncListener reports when run, not when
 * built, and resets the vertical offset to 0.
 */
package com.velrodor.market.adapter;

import com.velrodor.market.view.MarketFixedColumnView;

/**
 * 将目标视图滚动到与源视图相同的横向位置
 */
class ScrollSyncRunnable implements Runnable {
    final MarketFixedColumnView.ScrollSyncView target;
    final FixedColumnAdapter holder;

    ScrollSyncRunnable(FixedColumnAdapter holder, MarketFixedColumnView.ScrollSyncView target) {
        this.holder = holder;
        this.target = target;

    }

    @Override
    public void run() {
        target.scrollTo(holder.syncListener.getScrollX(), 0);
    }
}
