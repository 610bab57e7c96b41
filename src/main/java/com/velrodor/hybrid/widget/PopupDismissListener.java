/*
 * Dismiss handler for PickViewPopup that undoes the 0.6 window dimming and reports any dismissal
 * that did not follow a confirm.
 */
package com.velrodor.hybrid.widget;

import android.widget.PopupWindow;

/**
 * 窗口关闭监听
 */

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final PickViewPopup popup;

    PopupDismissListener(PickViewPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.setBackgroundAlpha(1f);
        if (!popup.confirmed && popup.dismissListener != null) {
            popup.dismissListener.onDismiss();
        }
    }
}
