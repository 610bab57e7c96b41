/*
 * Page-change listener that holds off the pager's fragment selection while the user drags and
 * applies it once scrolling settles.
 */
package com.velrodor.market.view;

import android.support.v4.view.ViewPager;

/**
 * @ignore
 */
class MarketStatePageListener implements ViewPager.OnPageChangeListener {
    final MarketStateViewPager pager;

    MarketStatePageListener(MarketStateViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // During a drag, selection waits for the idle state instead.
        if (!pager.pendingSelection) {
            pager.setFragmentSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging sets the pending flag, and idle clears it and selects the current item, so one
        // swipe selects once. The settling state leaves the flag unchanged.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pager.pendingSelection = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            pager.pendingSelection = false;
            pager.setFragmentSelected(pager.getCurrentItem());
        }
    }
}
