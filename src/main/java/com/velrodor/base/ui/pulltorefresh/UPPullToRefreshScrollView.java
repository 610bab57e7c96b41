/*
 * Puts a ScrollView inside the pull-to-refresh base. createRefreshableView builds an
 * InnerScrollView. Its overScrollBy first lets the platform handle overscroll, then passes the
 * same deltas and its scrollable range to OverscrollHelper, so a fling past either end can move
 * the header. The readiness checks compare the inner scroll position with 0 for the start edge,
 * and with the child's height minus this view's height for the end edge.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 下拉刷新的ScrollView
 *
 */
public class UPPullToRefreshScrollView extends UPPullToRefreshBase<ScrollView> {

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createScrollView(context, attrs);
    }

    public UPPullToRefreshScrollView(Context context) {
        super(context);
    }

    public UPPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPPullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    /**
     * A subclass that returns a plain ScrollView loses the overScrollBy override, so overscroll no
     * longer reaches OverscrollHelper.
     */
    protected ScrollView createScrollView(Context context, AttributeSet attrs) {
        return new InnerScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Example: a child 1500 px tall in a view 600 px tall is ready once scrollY reaches 900.
        // With no child, it is never ready.
        View scrollViewChild = refreshableView.getChildAt(0);
        if (null != scrollViewChild) {
            return refreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }

    final class InnerScrollView extends ScrollView {

        public InnerScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                       int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // The platform result is returned unchanged; OverscrollHelper only adds the
            // pull-to-refresh side effects.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);

            OverscrollHelper.overScroll(UPPullToRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY, getOverScrollRange(),
                    isTouchEvent);

            return returnValue;
        }

        /**
         * Gives how far the child can scroll inside the padded space, never below 0. A child 1000
         * px tall in a view 600 px tall with 20 px padding top and bottom gives 1000 - 560 = 440.
         * A child shorter than the space gives 0.
         */
        private int getOverScrollRange() {
            int overscrollRange = 0;

            if (getChildCount() > 0) {
                int childSize = getChildAt(0).getHeight();
                int listVerticalSpace = getHeight() - getPaddingBottom() - getPaddingTop();

                overscrollRange = Math.max(0, childSize - listVerticalSpace);
            }

            return overscrollRange;
        }

    }

}
