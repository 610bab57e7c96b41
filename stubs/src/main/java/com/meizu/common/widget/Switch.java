/*
 * Stand-in for the vendor's common widgets SDK: Switch, the platform's on/off switch.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The vendor's two-argument form; the second says whether to animate, which the platform switch always does. */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }
}
