/*
 * Handles the upay TSM connection events and updates UpayManager's state while holding the
 * UpayManager.instance lock. On connect it notifies the manager's callBack with
 * UpayManager.instance, marks the manager connected and then calls initTsm. On disconnect it
 * clears the initialized flag, resets lastInitTime to 0 and marks the manager disconnected.
 */
package com.meizu.cardwallet;

import android.util.Log;

import com.unionpay.tsmservice.UPTsmAddon.UPTsmConnectionListener;

final class UpayConnectionListener implements UPTsmConnectionListener {

    private UpayManager upayManager; 
    
    UpayConnectionListener(UpayManager manager) {
        this.upayManager = manager; 
    }
    
    @Override
    public final void onTsmConnected() {

        synchronized (UpayManager.instance) {
            if (Constants.V) 
                Log.d("UpayManager", "TsmService connected.");

            // callback to cardwallet 
            if(upayManager.callBack != null) {
            	// The callback runs before connected is set, and both happen inside the lock.
            	upayManager.callBack.onServiceConnected(UpayManager.instance); 
            } else {
                Log.w("UpayManager", "UPTsmConnectionListener: onTsmConnected: mCallBackImpl is null");
            }
            upayManager.connected = true;
            
            // init upay
            upayManager.initTsm();
        }
        
        return; 
    }

    @Override
    public final void onTsmDisconnected() {
        if (Constants.V) 
            Log.d("UpayManager", "TsmService disconnected.");
        
        synchronized (UpayManager.instance) {
            upayManager.initialized.set(false);
            upayManager.lastInitTime = 0L;
            upayManager.connected = false; 
        }
        return; 
    }
}
