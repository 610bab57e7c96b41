/*
 * Listens for connectivity broadcasts registered by LoginService and, whenever the device reports
 * a connection, logs it and asks the service to schedule a login.
 */
package com.tormetra.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormetra.util.ContextHelper;
import com.tormetra.util.Logger2;

class ConnectivityReceiver extends BroadcastReceiver {
    final LoginService service;

    ConnectivityReceiver(LoginService loginService) {
        this.service = loginService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ContextHelper.isNetworkConnected(context)) {
            Logger2.getInstance(this.service.context).log("Login by network");
            // Goes through the service's delayed scheduling, so a burst of connectivity broadcasts
            // leads to one login attempt rather than one per broadcast.
            this.service.scheduleLogin();
        }
    }
}
