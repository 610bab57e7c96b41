/*
 * Runs registered callbacks once on the next connectivity-change broadcast. A single
 * BroadcastReceiver is registered when the first listener is added. When a broadcast arrives,
 * every listener is called and the list is then emptied, so each listener fires at most once.
 * removeListener unregisters the receiver when the list becomes empty, and unregisterAll drops
 * everything.
 */
package com.meizu.flyme.wallet.newphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 *
 * 用于监听网络变化
 *
 */
public class NetworkChangeHelper {

    private BroadcastReceiver receiver;
    private ArrayList<NetworkChangeListener> listeners = new ArrayList<>();

    private Context context;

    public NetworkChangeHelper(Context context) {
        // The application context is kept, so the receiver is not tied to the lifetime of the
        // caller's context.
        this.context = context.getApplicationContext();
    }

    /**
     * 添加对系统 CONNECTIVITY 广播的监听
     * @param listener
     */
    public void addListener(NetworkChangeListener listener){
        // A listener that is already present is ignored, so adding it twice still gives only one
        // callback.
        if(!listeners.contains(listener)){
            if(receiver == null){
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Clearing the list leaves the receiver registered, so a later addListener
                        // reuses it without registering a second one.
                        for(NetworkChangeListener listener : listeners){
                            listener.onNetworkChanged();
                        }
                        // 广播一次即失效，此处能保证仅再次网络变化时才触发 listener.onNetworkChanged()
                        listeners.clear();
                    }
                };

                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }

            listeners.add(listener);
        }
    }

    /**
     * 移除对 CONNECTIVITY 广播的监听
     * @param listener
     */
    public void removeListener(NetworkChangeListener listener){
        if(listeners != null){
            if(listeners.contains(listener)){
                listeners.remove(listener);
            }

            // The receiver is unregistered only when no listeners remain, including when the
            // broadcast has already emptied the list.
            if(listeners.size() <= 0){
                if(receiver != null){
                    context.unregisterReceiver(receiver);
                    receiver = null;
                }
            }
        }
    }

    /**
     * Unlike removeListener, this unregisters the receiver even while listeners are still waiting,
     * and those listeners are then dropped.
     */
    public void unregisterAll(){
        if(receiver != null){
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        listeners.clear();
    }

    public interface NetworkChangeListener {
       void onNetworkChanged();
    }
}
