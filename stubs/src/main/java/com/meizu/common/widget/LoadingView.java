/*
 * Stand-in for the vendor's common widgets SDK: LoadingView, an indeterminate progress circle that runs
 * between startLoading() and stopLoading().
 */
package com.meizu.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void startLoading() {
        setIndeterminate(true);
    }

    public void stopLoading() {
        setIndeterminate(false);
    }

    public void setBarColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setBarBackgroundColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }
}
