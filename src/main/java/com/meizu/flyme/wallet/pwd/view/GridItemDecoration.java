/*
 * Draws divider lines between the cells of a grid RecyclerView, using one drawable. Every visible
 * child gets a vertical line on its right edge. It also gets a horizontal line below it unless it
 * is in the last row, and one above it when it is in the first row. Row position comes from the
 * child index and the span count of a GridLayoutManager or StaggeredGridLayoutManager. Any other
 * layout manager yields a span count of -1, so no top line is drawn and every child gets a bottom
 * line.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meizu.flyme.wallet.R;

import flyme.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public GridItemDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.mz_recyclerview_item_divider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes draw in onDraw, beneath the children, and place lines from each child's
        // edges and layout-param margins.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        // 首先获取子View的个数以及对应的列数
        int childCount = parent.getChildCount();

        int spanCount = getSpanCount(parent);

        for (int i = 0; i < childCount; i++) {
            // 获取当前的子View
            View child = parent.getChildAt(i);

            // 获取子View的布局参数
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // 计算ItemDecoration的上下左右坐标
            int left = child.getLeft() - params.leftMargin;
            // Widening the line by the drawable's width carries it under the vertical divider on
            // the right, so there is no gap where the two lines meet.
            int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            int headerDivider = child.getBottom() + params.bottomMargin;
            int headerDividerBottom = headerDivider + divider.getIntrinsicHeight();

            // 第一行时在最上方绘制
            if (isInFirstRow(i, spanCount)) {
                // With 3 spans, indexes 0 to 2 form the first row, so each of them gets a line
                // above as well as below.
                int top = child.getTop() - params.topMargin;
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
            // 已到最后一行，不再绘制底部分割线
            if (isLastSpan(parent, i, spanCount, childCount)) {
                // Uses continue: a last-row child gets no bottom line, and later children still get
                // their top and bottom lines. With 3 spans and 12 children, indexes 9 to 11 get no
                // bottom line; with 10 children only index 9 does not.
                continue;
            }
            // 在底部绘制
            divider.setBounds(left, headerDivider, right, headerDividerBottom);
            // 绘制
            divider.draw(c);
        }
    }

    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        // 首先获取子View的个数
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // 获取当前的子View
            View child = parent.getChildAt(i);

            // 获取子View的布局参数
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // 计算ItemDecoration的上下左右坐标
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // Every child gets this line, including the last one in each row, so the right edge of
            // the grid also has a line.
            int footDivider = child.getRight() + params.rightMargin;
            int footDividerRight = footDivider + divider.getIntrinsicWidth();

            divider.setBounds(footDivider, top, footDividerRight, bottom);
            // 绘制
            divider.draw(c);
        }
    }

    private boolean isInFirstRow(int i, int spanCount) {
        return i < spanCount;
    }

    private boolean isLastSpan(RecyclerView parent, int i, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Example with 3 spans and 11 children: range is 2, so judgeRange is 2 and indexes 9
            // and 10 count as the last row.
            int range = childCount % spanCount;
            // 最后一行的个数，整除时为一整行
            int judgeRange = range != 0 ? range : spanCount;
            if (i >= childCount - judgeRange) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // For a vertical staggered grid the remainder is not replaced by a full row. With
                // 3 spans and 10 children only index 9 counts, and with 12 children no index
                // reaches 12, so none counts.
                if (i >= childCount - childCount % spanCount) {
                    return true;
                }
            } else if ((i + 1) % spanCount == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 for any other layout manager; isInFirstRow then finds no first row, because no
     * index is below -1.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
