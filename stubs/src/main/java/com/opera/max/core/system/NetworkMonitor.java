/*
 * Stand-in for the data-saving SDK's network monitor: follows whether a network is connected.
 */
package com.opera.max.core.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.opera.max.core.ApplicationEnvironment;

public class NetworkMonitor {
    private static NetworkMonitor instance;

    private boolean started;
    private boolean connected;

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        Context context = ApplicationEnvironment.getAppContext();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                connected = info != null && info.isConnected();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
