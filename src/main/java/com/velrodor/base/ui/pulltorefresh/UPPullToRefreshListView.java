package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 下拉刷新的ListView
 *
 */
public class UPPullToRefreshListView extends AdapterViewPullToRefresh<ListView> {

    public UPPullToRefreshListView(Context context) {
        super(context);
    }

    public UPPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPPullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(View.NO_ID);
        return listView;
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        refreshableView.setEmptyView(emptyView);
    }
}
