/*
 * A LinearLayout that hands itself to a TabScroller and lets it paint over the children on every
 * draw; callers reach the scroller through getTabScroller.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabLayout extends LinearLayout {
    private com.meizu.common.util.TabScroller tabScroller;
    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabScroller = new com.meizu.common.util.TabScroller(context, this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the scroller's drawing lands on top of them.
        super.dispatchDraw(canvas);
        tabScroller.draw(canvas);
    }

    public com.meizu.common.util.TabScroller getTabScroller() {
        return tabScroller;
    }
}
