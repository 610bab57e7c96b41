/*
 * Runnable that sets the wrapped pull-to-refresh view's state to RESET each time it runs.
 */
package com.velrodor.base.ui.pulltorefresh;

/**
 * 还原
 *
 */
class ResetRunnable implements Runnable {

    final UPPullToRefreshBase base;

    ResetRunnable(UPPullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        base.setState(UPPullToRefreshBase.State.RESET);
    }
}
