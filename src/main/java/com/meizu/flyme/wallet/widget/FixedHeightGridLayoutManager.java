/*
 * Makes a grid RecyclerView exactly as tall as all its rows, taking the height of the first item
 * as the height of every row. Width is the size in the incoming width spec.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.view.View;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.RecyclerView;

public class FixedHeightGridLayoutManager extends GridLayoutManager {

    public FixedHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // With no items there is no first view to measure, so the default grid measuring is used.
        if (state.getItemCount() <= 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View view = recycler.getViewForPosition(0);
        int spanCount = getSpanCount();
        int itemCount = state.getItemCount();
        // Rows are rounded up: 7 items over 3 spans gives 7 / 3 = 2, the remainder 1 adds a row,
        // so 3 rows.
        int rowCount = itemCount / spanCount;
        if (itemCount % spanCount != 0) {
            rowCount += 1;
        }
        if (view != null) {
            // The first item is measured with no extra used space. Its height times the row count
            // becomes the list height, e.g. 3 rows of 120 px give 360 px.
            measureChild(view, 0, 0);
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            int measuredHeight = rowCount * view.getMeasuredHeight();
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }
}
