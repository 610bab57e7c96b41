/*
 * Handles the dialog's cancel button: runs the caller's listener, if any, with the clicked view,
 * then always dismisses the dialog, so a null listener still closes it.
 */
package com.velrodor.base.ui.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UPAlertDialog dialog;
    final View.OnClickListener listener;

    CancelClickListener(UPAlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dialog.dismiss();
    }
}
