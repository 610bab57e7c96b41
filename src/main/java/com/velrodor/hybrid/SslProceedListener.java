/*
 * Positive-button listener for the SSL error dialog: clicking it calls proceed on the stored
 * SslErrorHandler, so loading continues despite the certificate error.
 */
package com.velrodor.hybrid;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {

    final HybridWebViewClient owner;
    final SslErrorHandler handler;

    SslProceedListener(HybridWebViewClient owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
