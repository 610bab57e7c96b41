/*
 * Drives ThirdStateViewPager's fragment visibility. Selections made while the user drags are
 * ignored, and the page the pager settles on is applied once scrolling goes idle.
 */
package com.velrodor.third.view;

import android.support.v4.view.ViewPager;

class StatePageChangeListener implements ViewPager.OnPageChangeListener {
    final ThirdStateViewPager pager;
    StatePageChangeListener(ThirdStateViewPager pager) {
        this.pager = pager;
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        if (!pager.userDragging) {
            pager.setFragmentSelected(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Example: dragging from page 0 to page 1 sets userDragging, skips onPageSelected(1), then
        // selects 1 on idle; the settling state leaves the flag unchanged.
        switch (i) {
            case ViewPager.SCROLL_STATE_IDLE:
                pager.userDragging = false;
                pager.setFragmentSelected(pager.getCurrentItem());
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                pager.userDragging = true;
                break;
        }
    }
}
