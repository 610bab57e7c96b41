/*
 * A ViewPager that tells the fragments of a TabFragmentAdapter which page the user can see,
 * calling setUserVisible(false) on the page it leaves and setUserVisible(true) on the one it
 * selects. Setting an adapter resets the selection to page 0. Page changes are watched through a
 * listener that is registered in onFinishInflate.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.velrodor.market.view.pager.TabFragmentAdapter;

/**
 * 在页面切换时通知Fragment选中状态的ViewPager
 */
public class MarketStateViewPager extends ViewPager {
    /**
     * Reset to false whenever a new adapter is set.
     */
    boolean pendingSelection;

    private final ViewPager.OnPageChangeListener pageChangeListener = new MarketStatePageListener(this);
    private int currentIndex;

    public MarketStateViewPager(Context context) {
        this(context, null);
    }

    public MarketStateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The listener is registered only when the view is inflated from a layout.
        addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // The index is reset before selecting page 0, so a page index from the old adapter is
        // never used on the new one.
        currentIndex = 0;
        pendingSelection = false;
        setFragmentSelected(0);
    }

    final void setFragmentSelected(int selectItem) {
        // Other adapter types are ignored.
        if (getAdapter() instanceof TabFragmentAdapter) {
            final TabFragmentAdapter adapter = (TabFragmentAdapter) getAdapter();
            // The old page is told it is hidden only when the selection really changes. The new
            // page is always told it is visible.
            if (currentIndex != selectItem) {
                adapter.getFragment(currentIndex).setUserVisible(false);
            }
            currentIndex = selectItem;
            adapter.getFragment(currentIndex).setUserVisible(true);
        }
    }
}
