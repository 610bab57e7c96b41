/*
 * Click listener that dismisses the popup window it was built with, behaving the same as
 * PopupCloseListener2 on each click.
 */
package com.velrodor.investmentadviser;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    final PickerJsHandler owner;
    final PopupWindow popup;

    PopupDismissListener(PickerJsHandler owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
