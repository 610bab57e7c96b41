/*
 * Runnable that calls requestLayout on the wrapped pull-to-refresh view each time it runs.
 */
package com.velrodor.base.ui.pulltorefresh;

/**
 * 布局
 *
 */
class LayoutRunnable implements Runnable {

    final UPPullToRefreshBase pullToRefresh;

    LayoutRunnable(UPPullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        pullToRefresh.requestLayout();
    }
}
