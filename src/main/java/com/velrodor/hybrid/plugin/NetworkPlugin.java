/*
 * Reports the connection type to the page as ret "wifi", "other" or "none", both on request and as
 * a connectivityChange event. A receiver registered in onStart calls dispatchChange on each
 * connectivity broadcast, which fires an event only when the built info differs from the last one
 * sent; onStop unregisters it.
 */
package com.velrodor.hybrid.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.velrodor.hybrid.HybridService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端网络信息插件
 */
public class NetworkPlugin extends HybridService {

    /**
     * Assigned in onStart and read by NetworkReceiver, so execute and the receiver both need
     * onStart to have run first.
     */
    ConnectivityManager connectivityManager;
    /**
     * Last info sent as an event; null until the first broadcast, so that one always fires.
     * Replies to getConnectionInfo do not update it.
     */
    private JSONObject lastInfo = null;
    private BroadcastReceiver receiver;

    public NetworkPlugin() {
        super("Network");
    }

    @Override
    public void onStart() {
        super.onStart();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The null check keeps repeated onStart calls from registering a second receiver.
        if (receiver == null) {
            receiver = new NetworkReceiver(this);
            context.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onStop() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                Log.e("NetworkPlugin", "Error unregistering network receiver: " + e.getMessage(), e);
            } finally {
                // Cleared even when unregistering fails, so the next onStart registers afresh.
                receiver = null;
            }
        }
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Network", "callbackId : " + callbackId + " action: " + action);
        Log.d("Network", "args : " + args.toString());
        if (action.equals("getConnectionInfo")) {
            callback(callbackId, buildInfo(connectivityManager.getActiveNetworkInfo()));
        }
        return true;
    }

    final void dispatchChange(NetworkInfo networkInfo) {
        JSONObject newInfo = buildInfo(networkInfo);
        // Compared as JSON text, so two broadcasts that both yield "wifi" send one event.
        if (lastInfo == null || !newInfo.toString().equals(lastInfo.toString())) {
            fireEvent("connectivityChange", newInfo);
            lastInfo = newInfo;
        }
    }

    private JSONObject buildInfo(NetworkInfo networkInfo) {
        String type = "none";
        // A missing network and a disconnected one both map to "none".
        if (networkInfo != null) {
            type = networkInfo.isConnected() ? connectionType(networkInfo) : "none";
        }
        JSONObject object = new JSONObject();
        try {
            object.put("ret", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private String connectionType(NetworkInfo info) {
        String type = "";
        if (info != null) {
            String infoType = info.getTypeName();
            // The type name is matched case-insensitively; any name other than wifi is reported as
            // "other".
            if (infoType.toLowerCase().equals("wifi")) {
                type = "wifi";
            } else {
                type = "other";
            }
        } else {
            type = "none";
        }
        return type;
    }

}
