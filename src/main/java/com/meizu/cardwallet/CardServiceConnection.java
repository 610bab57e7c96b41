/*
 * Binder connection callbacks for the card service. On connect they wrap the IBinder as an
 * ICardService, store it on the SnowballManager, report it to the manager's listener and set
 * cardConnected. On disconnect they clear both the service and the flag. Both paths hold the
 * manager's cardServiceConnection monitor and end with notifyAll, so threads waiting on that
 * object wake and recheck cardConnected.
 */
package com.meizu.cardwallet;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elterix.walletservice.ICardService$Stub;

final class CardServiceConnection implements ServiceConnection {
	private SnowballManager manager;

	CardServiceConnection(SnowballManager manager) {
		this.manager = manager;
	}

	public final void onServiceConnected(ComponentName name, IBinder service) {
		synchronized (this.manager.cardServiceConnection) {
			this.manager.cardService = ICardService$Stub.asInterface(service);
			if (this.manager.listener != null) {
				this.manager.listener
						.onServiceConnected(this.manager.cardService);
			} else {
				Log.w("SnowballManager",
						"mICardServiceConnection: onServiceConnected: mCallBackImpl is null");
			}
			if (Constants.V) {
				Log.d("SnowballManager",
						"bind successfully, action = com.elterix.walletservice.ICardService");
			}
			this.manager.cardConnected = true;
			this.manager.cardServiceConnection.notifyAll();
		}
	}

	public final void onServiceDisconnected(ComponentName name) {
		synchronized (this.manager.cardServiceConnection) {
			this.manager.cardService = null;
			this.manager.cardConnected = false;
			this.manager.cardServiceConnection.notifyAll();
		}
	}
}
