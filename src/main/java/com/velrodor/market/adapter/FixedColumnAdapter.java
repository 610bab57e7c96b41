/*
 * Supplies ListView rows that pair an optional fixed column with a horizontally scrollable column,
 * both built and filled by a caller-supplied ColumnCallback. setData copies the items and stores
 * the callback, getView reuses rows through the view tag, createRow builds each row from the
 * callback's views, and bindRow hands each item back to the callback. Each scrollable part is
 * wrapped in a MarketFixedColumnView.ScrollSyncView with its own scrolling turned off; when a sync
 * listener has been set, the row registers a listener on it that mirrors its scroll offsets. The
 * callback must be set through setData before any row is created, and the sync listener before the
 * rows that should follow it.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.velrodor.market.view.MarketFixedColumnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动固定列的适配器
 **/
public class FixedColumnAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * Owned by the adapter; setData refills it in place, so getItems keeps returning the same list
     * object.
     */
    private final ArrayList<T> items;
    private ColumnCallback<T> callback;
    /**
     * Shared scroll source; it is read only in createRow, so rows created before setSyncListener
     * is called are never registered with it.
     */
    MarketFixedColumnView.ScrollSyncView syncListener;

    public FixedColumnAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * 设置数据和回调
     *
     * @param items    数据
     * @param callback 列表配置Callback
     */
    public void setData(List<T> items, ColumnCallback<T> callback) {
        // The old contents are dropped first, so a null list leaves the adapter empty rather than
        // keeping stale rows.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // A null callback is rejected with IllegalArgumentException, since createRow and bindRow
        // call it without a check.
        if (callback == null) {
            throw new IllegalArgumentException("callback may not be null");
        }
        this.callback = callback;
        notifyDataSetChanged();
    }

    /**
     * 获取列表数据
     *
     * @return 数据
     */
    public List<T> getItems() {
        // Returns the live backing list, not a copy.
        return items;
    }

    /**
     * 设置滚动监听
     *
     * @param syncListener 滚动监听
     */
    public void setSyncListener(MarketFixedColumnView.ScrollSyncView syncListener) {
        this.syncListener = syncListener;
    }

    /**
     * 获取滚动监听
     */
    public MarketFixedColumnView.ScrollSyncView getSyncListener() {
        return syncListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ColumnRow row;
        // A null itemView means no recycled row is available, so a new row is built and its
        // ColumnRow kept in the tag; otherwise the stored ColumnRow is reused and only rebound.
        if (itemView == null) {
            row = createRow();
            itemView = row.rowView;
            itemView.setTag(row);
        } else {
            row = (ColumnRow) itemView.getTag();
        }
        bindRow(row, position);
        return itemView;
    }

    /**
     * 构造行数据
     */
    private ColumnRow createRow() {
        // 当前行的布局
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Blocks focus for the row's children so the row itself keeps list focus and selection.
        rowLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        View fixedView = null;
        // 视图固定的部分
        if ((fixedView = callback.createFixedView(context)) != null) {
            rowLayout.addView(fixedView);
        }

        // 可滚动的部分
        View scrollView = callback.createScrollView(context);
        if (scrollView != null) {
            // The wrapper has scrolling disabled, so its offset comes from the sync listener
            // rather than from touches on this row; the runnable is posted, so it runs later from
            // the view's UI-thread queue rather than inside createRow.
            MarketFixedColumnView.ScrollSyncView syncView = new MarketFixedColumnView.ScrollSyncView(context);
            syncView.setScrollable(false);
            syncView.post(new ScrollSyncRunnable(FixedColumnAdapter.this, syncView));
            syncView.addView(scrollView);
            // Registration happens once per created row; recycled rows keep the registration they
            // got when built.
            if (syncListener != null) {
                syncListener.addScrollListener(new ScrollSyncListener(syncView));
            }
            rowLayout.addView(syncView);
        }
        return new ColumnRow(rowLayout, fixedView, scrollView);
    }

    /**
     * 静态数据绑定到View上
     *
     * @param row      行数据
     * @param position 行位置
     */
    private void bindRow(ColumnRow row, int position) {
        T item = getItem(position);
        // A null item leaves the row's views showing whatever was bound to them last.
        if (item != null) {
            // fixedView and scrollView are passed as stored, even when the callback returned null
            // for them at creation.
            callback.bindFixedView(row.fixedView, item);
            callback.bindScrollView(row.scrollView, item);
        }
    }

    private class ScrollSyncListener implements MarketFixedColumnView.OnColumnScrollListener {
        private MarketFixedColumnView.ScrollSyncView columnView;

        ScrollSyncListener(MarketFixedColumnView.ScrollSyncView syncView) {
            this.columnView = syncView;
        }

        @Override
        public void onScrollChanged2(int l, int t, int oldL, int oldT) {
            columnView.smoothScrollTo(l, t);
        }
    }

    private class ColumnRow {
        /**
         * 列表Item的布局
         */
        final View rowView;
        /**
         * 固定列布局
         */
        final View fixedView;
        /** 可滚动布局 */
        final View scrollView;

        ColumnRow(View rowView, View fixedView, View scrollView) {
            this.rowView = rowView;
            this.fixedView = fixedView;
            this.scrollView = scrollView;
        }
    }

    /**
     * Implemented by the caller; the create methods run once per new row, the bind methods on
     * every getView.
     */
    public interface ColumnCallback<T> {
        /**
         * 创建固定部分的视图
         *
         * @param context 上下文
         * @return 固定部分的View
         */
        View createFixedView(Context context);

        /**
         * 创建可滚动部分的View
         *
         * @param context 上下文
         * @return 可滚动部分的View
         */
        View createScrollView(Context context);

        /**
         * 把数据绑定到固定部分的View
         *
         * @param fixedView 固定部分的View
         * @param item      数据
         */
        void bindFixedView(View fixedView, T item);

        /**
         * 把数据绑定到可滚动部分的View
         * @param scrollView    可滚动View
         * @param item          数据
         */
        void bindScrollView(View scrollView, T item);
    }
}
