package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One key of the dial pad; its label is the child TextView dialpad_key_number.
 */
public class DialpadKeyButton extends FrameLayout {

    public interface OnPressedListener {
        void onKey(View view, boolean pressed);
    }

    public DialpadKeyButton(Context context) {
        super(context);
    }

    public DialpadKeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
