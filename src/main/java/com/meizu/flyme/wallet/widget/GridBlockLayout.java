/*
 * A GridLayout whose children are built from a ListAdapter. setAdapter moves the data set observer
 * from the old adapter to the new one and rebuilds. setupChildView removes every child and creates
 * one view per adapter position, tagging each with its index. A shared click listener maps that
 * tag back to a position and forwards it to OnItemClickListener. Any adapter change notification
 * triggers a full rebuild.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;

public class GridBlockLayout extends GridLayout {
    private ListAdapter adapter;
    /**
     * One final observer instance lets the exact object registered on an adapter be unregistered
     * later.
     */
    private final DataSetObserver adapterObserver = new AdapterDataObserver();
    private OnItemClickListener onItemClickListener;

    private final OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && adapter != null) {
                Object tag = v.getTag();
                // Views without an Integer tag are ignored. Children are added in position order
                // after removeAllViews, so the tag matches the child index and
                // getChildAt(position) returns the clicked view.
                if (tag instanceof Integer) {
                    int position = (Integer) tag;
                    View child = getChildAt(position);
                    long id = adapter.getItemId(position);
                    onItemClickListener.onItemClick(GridBlockLayout.this, child, position, id);
                }
            }
        }
    };

    public GridBlockLayout(Context context) {
        super(context);
    }

    public GridBlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridBlockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setColumnCount(int columnCount) {
        // Setting the same count is a no-op and keeps the existing child params.
        int currentColumn = getColumnCount();
        if (currentColumn != columnCount) {
            Log.d("GridBlockLayout", "Grid layout count changed:" + currentColumn + " to " +
                    columnCount);
            // Reset child layout params after column count changed.
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                // The replacements are GridLayout's default params, not the weighted specs built
                // in setupChildView.
                child.setLayoutParams(new LayoutParams());
            }
            super.setColumnCount(columnCount);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        // The check runs before any state changes, so a rejected adapter leaves the previous one
        // registered and the children untouched.
        if (adapter != null && adapter.getViewTypeCount() > 1) {
            throw new IllegalArgumentException("This Grid layout support one view type only.");
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(adapterObserver);
        }
        // This also runs for a null adapter, which leaves the layout with no children.
        setupChildView();
    }

    public void setupChildView() {
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            int size = adapter.getCount();
            for (int i = 0; i < size; i++) {
                // No convertView or parent is passed, so each rebuild asks the adapter for fresh
                // views.
                View child = adapter.getView(i, null, null);
                // For example, the third item gets tag 2, and a click on it reports position 2
                // with getItemId(2).
                child.setTag(i);
                child.setOnClickListener(childClickListener);
                // Row and column specs with equal weight.
                LayoutParams params = new LayoutParams(GridLayout.spec(UNDEFINED, 1f), GridLayout.spec
                        (UNDEFINED, 1f));
                child.setLayoutParams(params);
                addView(child);
            }
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // Every data change rebuilds all children; onInvalidated keeps the current children.
            setupChildView();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    public interface OnItemClickListener {
        /**
         * parent is always this GridBlockLayout.
         */
        void onItemClick(View parent, View child, int position, long id);
    }
}
