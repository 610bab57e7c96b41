/*
 * ViewPager that ignores all touch input while it holds no child pages and is on item 0; in every
 * other case it behaves as a normal ViewPager.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import flyme.support.v4.view.ViewPager;

public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the condition is true, super is not called at all, so no drag state starts for an
        // empty pager.
        return !(getCurrentItem() == 0 && getChildCount() == 0) && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !(getCurrentItem() == 0 && getChildCount() == 0) && super.onInterceptTouchEvent(ev);
    }
}
