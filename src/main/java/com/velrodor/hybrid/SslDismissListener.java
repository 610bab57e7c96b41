/*
 * Cancel listener for the SSL error dialog: dismissing the dialog without a button also cancels
 * the load, so leaving it counts as refusing.
 */
package com.velrodor.hybrid;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslDismissListener implements DialogInterface.OnCancelListener {

    final HybridWebViewClient owner;
    final SslErrorHandler handler;

    SslDismissListener(HybridWebViewClient owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        handler.cancel();
    }
}
