/*
 * ViewPager that tells MarketFragment pages in a TabPagerAdapter when they become visible or
 * hidden. StatePageChangeListener calls setFragmentSelected. selectedPosition remembers the last
 * page marked visible, so it can be hidden on the next change.
 */
package com.velrodor.third.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.velrodor.market.MarketFragment;
import com.velrodor.third.adapter.TabPagerAdapter;

/**
 * 切换页面时通知Fragment可见状态的ViewPager
 *
 */
public class ThirdStateViewPager extends ViewPager {
    private final ViewPager.OnPageChangeListener pageChangeListener = new StatePageChangeListener(this);
    /**
     * Set by StatePageChangeListener from the start of a drag until idle; while true, page
     * selections are deferred.
     */
    boolean userDragging;
    private int selectedPosition;

    public ThirdStateViewPager(Context context) {
        this(context, null);
        // Not inflated, so onFinishInflate never runs; register here instead.
        addOnPageChangeListener(pageChangeListener);
    }

    public ThirdStateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registers the listener for instances built from XML, which use the two-argument
        // constructor.
        addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // A new adapter restarts at page 0, so that page is marked visible straight away.
        selectedPosition = 0;
        userDragging = false;
        setFragmentSelected(0);
    }

    /**
     * The old fragment is hidden only if the position changes, so re-selecting the same page, as
     * with 0 after setAdapter, just marks it visible again. Adapters other than TabPagerAdapter
     * are ignored.
     */
    final void setFragmentSelected(int position) {
        if (getAdapter() instanceof TabPagerAdapter) {
            TabPagerAdapter adapter = (TabPagerAdapter) getAdapter();
            Fragment oldFragment = adapter.getFragment(selectedPosition);
            Fragment newFragment = adapter.getFragment(position);
            if (oldFragment != null && oldFragment instanceof MarketFragment) {
                if (selectedPosition != position)
                    ((MarketFragment) oldFragment).setUserVisible(false);
            }
            selectedPosition = position;
            if (newFragment != null && newFragment instanceof MarketFragment) {
                ((MarketFragment) newFragment).setUserVisible(true);
            }
        }
    }
}
