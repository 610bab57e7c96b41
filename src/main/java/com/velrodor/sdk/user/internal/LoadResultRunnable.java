/*
 * Hands the sorted list built by deliverStocks, made of active records stored under the empty uid,
 * to one OptionalCallback on the main thread.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.sdk.user.OptionalCallback;

import java.util.List;

class LoadResultRunnable implements Runnable {
    final OptionalStockManager manager;
    final OptionalCallback listener;
    final List stocks;

    LoadResultRunnable(OptionalStockManager manager, OptionalCallback listener, List stocks) {
        this.manager = manager;
        this.listener = listener;
        this.stocks = stocks;
    }

    @Override
    public void run() {
        this.listener.onOptionalsLoaded(this.stocks);
    }
}
