/*
 * Stand-in for the vendor's common widgets SDK: LoadingAnimotionView, the spinning circle of the loading
 * dialog.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingAnimotionView extends ProgressBar {

    public LoadingAnimotionView(Context context) {
        this(context, null);
    }

    public LoadingAnimotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
