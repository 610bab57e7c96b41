/*
 * Refresh callback whose onRefresh calls notifyRefreshListener on the wrapped UPPullToRefreshBase;
 * it holds no other state.
 */
package com.velrodor.base.ui.pulltorefresh;

/**
 * 内部刷新代表
 *
 */
class InternalRefreshDelegate implements UPPullToRefreshBase.OnRefreshCallback {

    final UPPullToRefreshBase pullToRefresh;

    InternalRefreshDelegate(UPPullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void onRefresh() {
        pullToRefresh.notifyRefreshListener();
    }
}
