/*
 * Stand-in for the data-saving SDK's traffic-sale screen: the text showing the sale steps.
 */
package com.opera.max.ui.v5.trafficsell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SellStepTextView extends TextView {
    public SellStepTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
