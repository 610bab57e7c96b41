/*
 * Posted to the main thread right after a listener registers, so that one listener gets the
 * current sorted active list, which is null when the cache is empty.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.sdk.user.UserListCallback;

/**
 * 向新注册的监听者回调当前自选列表
 */
class ChangeNotifyRunnable implements Runnable {
    final OptionalStockManager manager;
    final UserListCallback listener;

    ChangeNotifyRunnable(OptionalStockManager manager, UserListCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onUserListLoaded(this.manager.getStocks());
    }
}
