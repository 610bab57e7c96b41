package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新的RecyclerView
 *
 */
public class UPPullToRefreshRecyclerView extends UPPullToRefreshBase<RecyclerView> {

    public UPPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public UPPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPPullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(View.NO_ID);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready when the list cannot scroll further up, which includes an empty list.
        return !refreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }
}
