/*
 * Stand-in for the vendor's common SDK: TabScroller, draws the indicator line under the selected tab (a child
 * of the tab layout) over the tabs.
 */
package com.meizu.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class TabScroller {

    private final ViewGroup tabLayout;
    private final Paint paint = new Paint();
    private final int height;
    private int selected;

    public TabScroller(Context context, ViewGroup tabLayout) {
        this.tabLayout = tabLayout;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, 0xFF198DED));
        a.recycle();
        height = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    public void draw(Canvas canvas) {
        if (selected < tabLayout.getChildCount()) {
            View tab = tabLayout.getChildAt(selected);
            canvas.drawRect(tab.getLeft(), tabLayout.getHeight() - height, tab.getRight(), tabLayout.getHeight(), paint);
        }
    }
}
