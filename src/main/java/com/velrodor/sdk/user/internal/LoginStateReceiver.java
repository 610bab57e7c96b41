/*
 * Listens for the login-state broadcast registered by OptionalStockManager and answers it with
 * syncStocks. That call starts the sync service when a profile exists and otherwise reloads the
 * local list.
 */
package com.velrodor.sdk.user.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver {
    final OptionalStockManager manager;

    LoginStateReceiver(OptionalStockManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(action)) {
            manager.syncStocks();
        }
    }
}
