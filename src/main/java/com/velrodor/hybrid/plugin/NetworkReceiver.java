/*
 * Forwards each connectivity broadcast to its plugin by reading the current active network from
 * the plugin's manager rather than the intent, and leaves dropping duplicates to dispatchChange.
 */
package com.velrodor.hybrid.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

/**
 * An observer for network changes.
 */
class NetworkReceiver extends BroadcastReceiver {

    final NetworkPlugin plugin;

    NetworkReceiver(NetworkPlugin networkPlugin) {
        this.plugin = networkPlugin;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = plugin.connectivityManager.getActiveNetworkInfo();
        plugin.dispatchChange(info);
    }
}
