/*
 * Delivers one snapshot of the active list to every registered listener on the main thread. It
 * holds the manager's lock for the whole loop, so the work thread cannot add or remove listeners
 * while the loop runs.
 */
package com.velrodor.sdk.user.internal;

import java.util.List;

class ListenersNotifyRunnable implements Runnable {
    final OptionalStockManager manager;
    final List stocks;

    ListenersNotifyRunnable(OptionalStockManager manager, List stocks) {
        this.manager = manager;
        this.stocks = stocks;
    }

    @Override
    public void run() {
        synchronized (this.manager.lock) {
            if(this.manager.listeners != null) {
                if(!this.manager.listeners.isEmpty()) {
                    int i = 0;
                    for(; i < this.manager.listeners.size(); i++) {
                        this.manager.listeners.get(i).onUserListLoaded(this.stocks);
                    }
                }
            }
        }
    }
}
