/*
 * Stand-in for the vendor's pull-to-refresh layout library: the listener told when a pull starts a refresh.
 */
package com.meizu.ptrpullrefreshlayout.listener;

public interface PullRefreshListener {

    void onPullRefresh();
}
