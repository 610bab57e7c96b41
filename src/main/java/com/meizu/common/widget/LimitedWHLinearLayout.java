/*
 * Measures as a LinearLayout, then remeasures with a dimension pinned EXACTLY to its cap if the
 * first pass measured past it. Both caps start at Integer.MAX_VALUE, which no measured size
 * exceeds, so nothing changes until a setter lowers one.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可限定显示的最大宽度和最大高度的LinearLayout，
 * 测量结果超出限定值时按限定值重新测量。
 * <p/>
 * <p>
 * 默认最大高度和宽度为Integer.MAX_VALUE。
 *
 */
public class LimitedWHLinearLayout extends LinearLayout {
    private int maxHeight = Integer.MAX_VALUE;

    private int maxWidth = Integer.MAX_VALUE;

    public LimitedWHLinearLayout(Context context) {
        super(context);
    }


    public LimitedWHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean measureAgain = false;
        int mH = getMeasuredHeight();
        int mW = getMeasuredWidth();

        if (mH > maxHeight) {
            mH = maxHeight;
            // Example: maxHeight 300 and a measured height of 450 give an EXACTLY 300 spec, while
            // the width spec stays as passed in unless it is over too.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mH,
                    MeasureSpec.EXACTLY);
            measureAgain = true;
        }

        if (mW > maxWidth) {
            mW = maxWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mW,
                    MeasureSpec.EXACTLY);
            measureAgain = true;
        }
        // The second pass runs only when a cap was hit.
        if (measureAgain) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes effect at the next measure, since this setter requests no layout itself.
     */
    public void setMaxHeight(int heightInPixels) {
        maxHeight = heightInPixels;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxWidth(int widthInPixels) {
        maxWidth = widthInPixels;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

}
