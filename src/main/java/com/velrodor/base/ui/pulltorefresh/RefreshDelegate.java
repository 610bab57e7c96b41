/*
 * Refresh callback whose onRefresh calls performRefresh on the wrapped UPPullToRefreshBase; it
 * holds no other state.
 */
package com.velrodor.base.ui.pulltorefresh;

/**
 * 刷新代表
 *
 */
class RefreshDelegate implements UPPullToRefreshBase.OnRefreshCallback {
    
    final UPPullToRefreshBase pullToRefresh;

    RefreshDelegate(UPPullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void onRefresh() {
        pullToRefresh.performRefresh();
    }
}
