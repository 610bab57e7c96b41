/*
 * A FrameLayout that remembers the latest system window insets and applies them again to each
 * child added later. fitSystemWindows copies the insets into lastInsets and reports them as not
 * consumed. addView then passes a copy of that Rect through the superclass's fitting once more.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * This layout inherits from FrameLayout, it fits system windows for
 * all child views.
 */
public class FitSystemWindowsFrameLayout extends FrameLayout {
    private Rect lastInsets = new Rect();
    /**
     * A separate Rect is used because the superclass may change the rect it is given, which would
     * otherwise alter lastInsets.
     */
    private Rect childInsets = new Rect();

    public FitSystemWindowsFrameLayout(Context context) {
        super(context);
    }

    public FitSystemWindowsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSystemWindowsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        lastInsets.set(insets);
        super.fitSystemWindows(insets);
        // Returning false leaves the insets unconsumed, so they keep being dispatched past this
        // layout.
        return false;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        childInsets.set(lastInsets);
        super.fitSystemWindows(childInsets);
    }
}
