package com.velrodor.hybrid.widget.pickview;

/**
 * 取消回调
 */
public interface PickViewDismissListener {
    void onDismiss();
}
