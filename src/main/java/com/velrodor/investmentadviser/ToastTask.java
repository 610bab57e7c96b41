/*
 * Runnable that shows a long toast with a fixed message, using the loader's activity as context,
 * so the toast can be shown from a posted task.
 */
package com.velrodor.investmentadviser;

import android.widget.Toast;

class ToastTask implements Runnable {
    final UserInfoLoader host;
    final String message;

    ToastTask(UserInfoLoader host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(host.activity, message, Toast.LENGTH_LONG).show();
    }
}
