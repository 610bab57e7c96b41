package com.velrodor.base.ui.widget;

import android.view.ViewTreeObserver;

/**
 * Once the tabs are laid out, scrolls the strip to the pager's current item and removes itself.
 */
class TabLayoutGlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UPTabLayout tabLayout;

    TabLayoutGlobalListener(UPTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onGlobalLayout() {
        tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        tabLayout.selectedPosition = tabLayout.viewPager.getCurrentItem();
        tabLayout.scrollToTab(tabLayout.selectedPosition, 0);
    }
}
