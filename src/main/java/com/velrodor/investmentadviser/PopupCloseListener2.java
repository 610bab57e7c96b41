/*
 * Click listener that dismisses the given popup window; the picker handler reference it keeps is
 * not used when the view is clicked.
 */
package com.velrodor.investmentadviser;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseListener2 implements View.OnClickListener {
    final PickerJsHandler owner;
    final PopupWindow popup;

    PopupCloseListener2(PickerJsHandler owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
