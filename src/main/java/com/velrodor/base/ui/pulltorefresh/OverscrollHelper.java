package com.velrodor.base.ui.pulltorefresh;

import android.view.View;

/**
 * 类似于overscroll方式的效果
 *
 */
public final class OverscrollHelper {

    /**
     * This variant has no scroll range, so the end edge lies at scroll 0.
     */
    public static void overScroll(UPPullToRefreshBase<?> refreshView, int deltaX, int scrollX, int deltaY, int scrollY, boolean isTouchEvent) {
        overScroll(refreshView, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
    }

    public static void overScroll(UPPullToRefreshBase<?> refreshView, int deltaX, int scrollX, int deltaY, int scrollY, int scrollRange,
                           boolean isTouchEvent) {
        // With no fuzzy threshold and a scale of 1, the header scroll equals the raw overshoot.
        overScroll(refreshView, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, 1.0f, isTouchEvent);
    }

    /**
     * Moves the header from non-touch overscroll of the inner view and returns to RESET when that
     * movement settles back in range. Nothing happens while refreshing or when overscroll is
     * disabled. deltaX and scrollX are not read.
     */
    public static void overScroll(UPPullToRefreshBase<?> refreshView, int deltaX, int scrollX, int deltaY, int scrollY, int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
        // Check that OverScroll is enabled and we're not currently refreshing...
        if (refreshView.isOverScrollEnabled() && !refreshView.isRefreshing()) {

            final int oldScrollValue;
            final int newScrollValue;

            final UPPullToRefreshBase.Mode mode = refreshView.getMode();
            oldScrollValue = refreshView.getScrollY();
            // Only non-touch movement with a real vertical delta moves the header here. A touch
            // event only ends an active OVERSCROLLING state.
            if (mode.canPull() && !isTouchEvent && deltaY != 0) {
                newScrollValue = scrollY + deltaY;
                if (newScrollValue < -fuzzyThreshold) {
                    // Check the mode supports the overscroll direction, and
                    // then move scroll
                    if (mode.canPullStart()) {
                        // Starting from the rest position, switch to OVERSCROLLING
                        if (oldScrollValue == 0) {
                            // OVERSCROLLING is entered only from the rest position, so later steps
                            // of the same movement do not set it again.
                            refreshView.setState(UPPullToRefreshBase.State.OVERSCROLLING);
                        }

                        // Workout the current scroll value
                        final int currentScrollValue = oldScrollValue + newScrollValue;
                        // A negative value moves the header from the start side. For example, old
                        // 0, scrollY 0 and deltaY -30 give -30, which is then multiplied by
                        // scaleFactor.
                        refreshView.setHeaderScroll((int) (scaleFactor * currentScrollValue));

                    }
                } else if (newScrollValue > scrollRange + fuzzyThreshold) {
                    // Check the mode supports the overscroll direction, and
                    // then move scroll
                    if (mode.canPullEnd()) {
                        // Starting from the rest position, switch to OVERSCROLLING
                        if (oldScrollValue == 0) {
                            refreshView.setState(UPPullToRefreshBase.State.OVERSCROLLING);
                        }

                        // Only the part beyond the range counts. For example, range 900, new value
                        // 940 and old 0 give 40.
                        final int currentScrollValue = oldScrollValue + (newScrollValue - scrollRange);
                        refreshView.setHeaderScroll((int) (scaleFactor * currentScrollValue));

                    }

                } else if (Math.abs(newScrollValue) <= fuzzyThreshold || Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold) {
                    // Means we've stopped overscrolling, so scroll back to 0
                    refreshView.setState(UPPullToRefreshBase.State.RESET);
                }
            } else if (isTouchEvent && UPPullToRefreshBase.State.OVERSCROLLING == refreshView.getState()) {
                // Means we're no longer dragging, so reset state to RESET so
                // we smoothly scroll back to 0
                refreshView.setState(UPPullToRefreshBase.State.RESET);
            }
        }
    }

    static boolean isOverScrollAllowed(View view) {
        // Any mode other than OVER_SCROLL_NEVER allows overscroll, including
        // OVER_SCROLL_IF_CONTENT_SCROLLS.
        return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
    }

}
