/*
 * Click listener that dismisses the activity's blank popup. It does nothing when the popup is null
 * or already hidden.
 */
package com.velrodor.investmentadviser;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    final UpWebViewActivity activity;


    PopupCloseListener(UpWebViewActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        if(activity.blankPopup != null && activity.blankPopup.isShowing()) {
            activity.blankPopup.dismiss();
        }
    }
}
