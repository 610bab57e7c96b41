/*
 * Shared receiver that tells each registered listener whether the network is connected whenever a
 * connectivity broadcast arrives. One lazily created instance holds the listener list and a flag
 * that keeps register and unregister from being repeated. The constructor reads the application
 * object, so getInstance needs WalletApplication.onCreate to have run first.
 */
package com.meizu.flyme.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.meizu.flyme.wallet.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkReceiver extends BroadcastReceiver {

    public interface NetworkListener {
        void onConnectivityChanged(boolean isConnected);
    }

    private Context appContext;
    private boolean registered;

    private List<NetworkListener> listeners = new ArrayList<>();

    private static NetworkReceiver instance;

    public static NetworkReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkReceiver();
        }
        return instance;
    }

    private NetworkReceiver() {
        appContext = WalletApplication.getInstance().getAppContext();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; listeners get the state as checked at delivery time, not a
        // value carried in the intent.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (NetworkUtils.isNetworkConnected(context)) {
                for (NetworkListener listener : listeners) {
                    listener.onConnectivityChanged(true);
                }
            } else {
                for (NetworkListener listener : listeners) {
                    listener.onConnectivityChanged(false);
                }
            }
        }
    }

    public void register() {
        // The flag keeps a second register from adding the receiver twice, and lets unregister
        // skip the call that would throw IllegalArgumentException for a receiver that is not
        // registered.
        if (!registered) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            appContext.getApplicationContext().registerReceiver(this, filter);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            appContext.getApplicationContext().unregisterReceiver(this);
            registered = false;
        }
    }

    public void addListener(NetworkListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            // A listener already present is not added again, so it gets one notification per
            // broadcast.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(NetworkListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
