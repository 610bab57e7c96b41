/*
 * Tracks the UnionPay TSM service connection for UpayManager, holding the lock of
 * UpayManager.instance on both paths. On connect it reports the manager to its callback, marks it
 * connected and runs initTsm. On disconnect it clears the initialized flag, resets lastInitTime to
 * 0 and marks the manager disconnected, so its initialization state starts over.
 */
package com.meizu.cardwallet;

import android.util.Log;

import com.unionpay.tsmservice.UPTsmAddon.UPTsmConnectionListener;

final class UpayTsmListener implements UPTsmConnectionListener {
	private UpayManager manager;

	UpayTsmListener(UpayManager manager) {
		this.manager = manager;
	}

	public final void onTsmConnected() {
		synchronized (UpayManager.instance) {
			if (Constants.V) {
				Log.d("UpayManager", "TsmService connected.");
			}
			// already connect to upay TSM service
			if (this.manager.callBack != null) {
				this.manager.callBack.onServiceConnected(UpayManager.instance);
			} else {
				Log.w("UpayManager",
						"UPTsmConnectionListener: onTsmConnected: mCallBackImpl is null");
			}
			this.manager.connected = true;
			this.manager.initTsm();
		}
	}

	public final void onTsmDisconnected() {
		if (Constants.V) {
			Log.d("UpayManager", "TsmService disconnected.");
		}
		synchronized (UpayManager.instance) {
			this.manager.initialized.set(false);
			this.manager.lastInitTime = 0L;
			this.manager.connected = false;
		}
	}
}
