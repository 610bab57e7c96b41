/*
 * Wraps an AbsListView in the pull-to-refresh base and decides, from the list's scroll position,
 * when a pull from the top or bottom edge may begin. Each constructor registers this object as the
 * list's scroll listener right after the base constructor returns, so refreshableView must already
 * be set by then. Scroll callbacks are forwarded to scrollListener when it is non-null. setAdapter
 * and setOnItemClickListener pass straight through to the wrapped list.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 下拉刷新的Adapter View
 *
 */
public abstract class AdapterViewPullToRefresh<T extends AbsListView> extends UPPullToRefreshBase<T> implements AbsListView.OnScrollListener {

    /**
     * Receives the forwarded scroll callbacks; while it is null, they are dropped.
     */
    private AbsListView.OnScrollListener scrollListener;

    public AdapterViewPullToRefresh(Context context) {
        super(context);
        // An AbsListView holds only one scroll listener, so a listener set directly on the list
        // later would replace this forwarding.
        refreshableView.setOnScrollListener(this);
    }

    public AdapterViewPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView.setOnScrollListener(this);
    }

    public AdapterViewPullToRefresh(Context context, Mode mode) {
        super(context, mode);
        refreshableView.setOnScrollListener(this);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (null != scrollListener) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != scrollListener) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isReadyForPullStartInternal();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isReadyForPullEndInternal();
    }

    /**
     * A missing or empty adapter counts as ready. Otherwise the last visible position must be the
     * last or second-to-last item: with 20 items lastItemPosition is 19, so a last visible
     * position of 18 or 19 passes.
     */
    private boolean isReadyForPullEndInternal() {
        boolean returnValue = false;
        Adapter adapter = refreshableView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        int lastItemPosition = refreshableView.getCount() - 1;
        int lastVisiblePosition = refreshableView.getLastVisiblePosition();

        if (lastVisiblePosition >= lastItemPosition - 1) {
            // Turns an adapter position into a child index: first visible 12 and last visible 18
            // give child 6.
            final int childIndex = lastVisiblePosition - refreshableView.getFirstVisiblePosition();
            final View lastVisibleChild = refreshableView.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= refreshableView.getBottom();
            }
        }

        return returnValue;
    }

    private boolean isReadyForPullStartInternal() {
        boolean returnValue = false;
        Adapter adapter = refreshableView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        // For the first item, we check if we're scrolled down or not
        int firstVisibleItemPosition = refreshableView.getFirstVisiblePosition();
        // Positions 0 and 1 both pass; the check then needs the top of the child at index 0 to be
        // at or below the list's top.
        if (firstVisibleItemPosition <= 1) {
            View firstVisibleChild = refreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                returnValue = firstVisibleChild.getTop() >= refreshableView.getTop();
            }
        }
        return returnValue;
    }


}
