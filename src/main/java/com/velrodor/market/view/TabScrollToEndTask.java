/*
 * Runnable that smooth-scrolls the host's tab strip toward the last tab's left position, within
 * the scroll range.
 */
package com.velrodor.market.view;

/**
 * @ignore
 */
class TabScrollToEndTask implements Runnable {
    final MarketFragmentTabHost host;

    TabScrollToEndTask(MarketFragmentTabHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.tabScrollView.smoothScrollTo(host.getTabView(host.getTabCount() - 1).getLeft(), 0);
    }
}
