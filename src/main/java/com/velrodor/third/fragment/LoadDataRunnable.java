/*
 * Posted by UPStockFragment's handler so that setupViewPager builds the pager after a short delay.
 */
package com.velrodor.third.fragment;

class LoadDataRunnable implements Runnable {
    final UPStockFragment fragment;

    LoadDataRunnable(UPStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setupViewPager();
    }
}
