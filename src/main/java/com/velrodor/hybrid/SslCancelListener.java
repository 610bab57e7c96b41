/*
 * Negative-button listener for the SSL error dialog: clicking it calls cancel on the stored
 * SslErrorHandler, so the pending load is abandoned.
 */
package com.velrodor.hybrid;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {

    final HybridWebViewClient owner;
    final SslErrorHandler handler;

    SslCancelListener(HybridWebViewClient owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
