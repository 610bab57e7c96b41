/*
 * Binder connection callbacks for the wallet service provider. On connect they wrap the IBinder as
 * an IWalletServiceProvider, store it on the SnowballManager, report it to the manager's listener
 * and then set walletConnected. On disconnect they clear the service and the flag. Both paths hold
 * the manager's walletServiceConnection monitor and call notifyAll, so threads waiting on that
 * object wake and recheck walletConnected.
 */
package com.meizu.cardwallet;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elterix.walletservice.IWalletServiceProvider$Stub;

final class WalletServiceConnection implements ServiceConnection {
	private SnowballManager manager;

	WalletServiceConnection(SnowballManager manager) {
		this.manager = manager;
	}

	public final void onServiceConnected(ComponentName name, IBinder service) {
		synchronized (this.manager.walletServiceConnection) {
			this.manager.walletService = IWalletServiceProvider$Stub
					.asInterface(service);
			if (this.manager.listener != null) {
				this.manager.listener
						.onServiceConnected(this.manager.walletService);
			} else {
				Log.w("SnowballManager",
						"mConnection: onServiceConnected: mCallBackImpl is null");
			}
			this.manager.walletConnected = true;
			if (Constants.V) {
				Log.d("SnowballManager",
						"bind successfully, action = com.elterix.walletservice.IWalletServiceProvider");
			}
			this.manager.walletServiceConnection.notifyAll();
		}
	}

	public final void onServiceDisconnected(ComponentName name) {
		synchronized (this.manager.walletServiceConnection) {
			this.manager.walletService = null;
			this.manager.walletConnected = false;
			this.manager.walletServiceConnection.notifyAll();
		}
	}
}
