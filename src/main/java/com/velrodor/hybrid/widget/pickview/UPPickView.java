package com.velrodor.hybrid.widget.pickview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 单列选择器
 */
public class UPPickView extends NumberPicker {

    public UPPickView(Context context) {
        super(context);
    }

    public UPPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(items.size() - 1, 0));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[items.size()]));
        setValue(0);
    }

    public int getSelectedItem() {
        return getValue();
    }
}
