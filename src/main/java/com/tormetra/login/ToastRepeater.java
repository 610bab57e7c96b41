/*
 * Shows a long toast with a fixed message and re-posts itself to the same handler every 30 s, so
 * the message keeps reappearing for a while.
 */
package com.tormetra.login;

import android.os.Handler;
import android.widget.Toast;

class ToastRepeater implements Runnable {
    int count = 0;
    final String message;
    final Handler handler;
    final LoginService service;

    ToastRepeater(LoginService loginService, String message, Handler handler) {
        this.service = loginService;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        Toast.makeText(this.service.context, this.message, Toast.LENGTH_LONG).show();
        // count goes from 0 to 10 before the check fails, so the toast is shown 12 times, with 11
        // re-posts spanning about 5.5 minutes.
        if (this.count <= 10) {
            this.count++;
            this.handler.postDelayed(this, 30000);
        }
    }
}
