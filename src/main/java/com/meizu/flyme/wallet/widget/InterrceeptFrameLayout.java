package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * While intercepting is on, touches stop here and do not reach the children.
 */
public class InterrceeptFrameLayout extends FrameLayout {

    private boolean interrcept;

    public InterrceeptFrameLayout(Context context) {
        super(context);
    }

    public InterrceeptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterrcept(boolean interrcept) {
        this.interrcept = interrcept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interrcept || super.onInterceptTouchEvent(ev);
    }
}
