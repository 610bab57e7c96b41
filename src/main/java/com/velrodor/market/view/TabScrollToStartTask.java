/*
 * Runnable that smooth-scrolls the host's tab strip back to the first tab's left position.
 */
package com.velrodor.market.view;

/**
 * @ignore
 */
class TabScrollToStartTask implements Runnable {
    final MarketFragmentTabHost host;

    TabScrollToStartTask(MarketFragmentTabHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.tabScrollView.smoothScrollTo(host.getTabView(0).getLeft(), 0);
    }
}
