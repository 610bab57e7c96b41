/*
 * Restarts failed market services when connectivity returns. MarketRequestManager creates one
 * receiver, passes itself in, and registers it for connectivity broadcasts; onReceive then reads
 * the manager's package-visible service fields directly.
 */
package com.velrodor.sdk.market.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.velrodor.base.utils.NetworkUtil;

class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Never reassigned; each receiver serves the one manager that created it.
     */
    final MarketRequestManager manager;

    ConnectivityReceiver(MarketRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only when connected. Each of the three services is restarted only if it reports a
        // failed start.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && NetworkUtil.isNetworkAvailable(context)) {
            // Restarts follow the constructor's start order: period, address, then code.
            if (manager.periodService.hasFailed()) {
                manager.periodService.start();
            }

            if (manager.addressService.hasFailed()) {
                manager.addressService.start();
            }

            if (manager.codeService.hasFailed()) {
                manager.codeService.start();
            }
        }
    }
}
