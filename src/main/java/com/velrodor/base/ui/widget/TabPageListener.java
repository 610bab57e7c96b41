/*
 * Keeps UPTabLayout in step with its ViewPager. While paging, it writes the layout's selected
 * position and offset, scales the two tabs being swiped between, scrolls the strip and redraws the
 * indicator. When a page is selected it restyles all tabs, and when scrolling stops it snaps the
 * strip to the current item.
 */
package com.velrodor.base.ui.widget;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class TabPageListener implements ViewPager.OnPageChangeListener {
    final UPTabLayout tabLayout;

    TabPageListener(UPTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabLayout.selectedPosition = position;
        // selectedOffset still holds the previous call's offset, so this comparison tells whether
        // the swipe is moving toward the next page or back. Both branches give the tab at position
        // the ratio 1 - offset and the tab after it the ratio offset.
        if (tabLayout.selectedOffset < positionOffset) {
            TextView left = (TextView) tabLayout.tabContainer.getChildAt(position);
            TextView right = (TextView) tabLayout.tabContainer.getChildAt(position + 1);
            tabLayout.applyTextScale(left, 1 - positionOffset);
            tabLayout.applyTextScale(right, positionOffset);
        } else if (tabLayout.selectedOffset > positionOffset && positionOffset > 0) {
            TextView left = (TextView) tabLayout.tabContainer.getChildAt(position + 1);
            TextView right = (TextView) tabLayout.tabContainer.getChildAt(position);
            tabLayout.applyTextScale(left, positionOffset);
            tabLayout.applyTextScale(right, 1 - positionOffset);
        } else {
            // An equal or zero offset, as when settled on a page, resets every tab to its plain
            // selected or unselected style.
            tabLayout.updateTabStyles(position);
        }
        tabLayout.selectedOffset = positionOffset;
        // The scroll amount is a fraction of the current tab's width; for example, offset 0.25
        // over a 200px tab scrolls 50px past its left edge.
        tabLayout.scrollToTab(position, (int) (positionOffset * tabLayout.tabContainer.getChildAt(position).getWidth()));
        tabLayout.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 is ViewPager.SCROLL_STATE_IDLE.
        boolean scrollIdle = (state == 0);
        if (scrollIdle) {
            tabLayout.scrollToTab(tabLayout.viewPager.getCurrentItem(), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.updateTabStyles(position);
    }
}
