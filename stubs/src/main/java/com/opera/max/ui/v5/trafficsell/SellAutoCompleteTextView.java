/*
 * Stand-in for the data-saving SDK's traffic-sale screen: the phone number field with its suggestions.
 */
package com.opera.max.ui.v5.trafficsell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class SellAutoCompleteTextView extends AutoCompleteTextView {
    public SellAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean enoughToFilter() {
        // suggestions show from the first digit, and for an empty field
        return true;
    }
}
