/*
 * Click handler that closes the login activity it was built with, dismissing the dialog without
 * logging in.
 */
package com.velrodor.third.test;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UPStockLoginActivity activity;
    CancelClickListener(UPStockLoginActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
