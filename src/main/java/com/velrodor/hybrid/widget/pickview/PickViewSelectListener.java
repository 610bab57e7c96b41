package com.velrodor.hybrid.widget.pickview;

/**
 * 选中回调
 */
public interface PickViewSelectListener {
    void onSelect(int index);
}
