/*
 * Handles connection of the Open Mobile API SEService. It reports the service to the
 * SnowballManager's listener, stores it, then scans its readers for the first whose name starts
 * with "eSE". When one is found, that reader becomes seReader and threads waiting on seLock are
 * woken. If the reader list is null or no name matches, seReader is left as it was and nobody is
 * notified.
 */
package com.meizu.cardwallet;

import android.util.Log;

import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;

final class SeServiceListener implements SEService.CallBack {
	private SnowballManager manager;

	SeServiceListener(SnowballManager manager) {
		this.manager = manager;
	}

	public final void serviceConnected(SEService ss) {
		Log.i("SnowballManager", "SEService serviceConnected");
		// already connect to snowball SE service
		if (this.manager.listener != null) {
			this.manager.listener.onServiceConnected(ss);
		} else {
			Log.w("SnowballManager",
					"mSEService: serviceConnected: mCallBackImpl is null");
		}
		// The listener hears about a null service too, but only a non-null one is stored and
		// scanned.
		if (ss != null) {
			this.manager.seService = ss;
			Reader[] readers = this.manager.seService.getReaders();
			if (readers == null) {
				Log.e("SnowballManager",
						"SEService getReaders failed, readers is null");
				return;
			}
			Reader[] readerList = readers;
			int j = readers.length;
			int i = 0;
			while (i < j) {
				Reader r = readerList[i];

				Log.d("SnowballManager", r.getName());
				if (r.getName().startsWith("eSE")) {
					this.manager.seReader = r;
					synchronized (this.manager.seLock) {
						this.manager.seLock.notifyAll();
					}
					Log.d("SnowballManager",
							"SEService get eSE reader success");
					return;
				}
				i++;
			}
		}
	}
}
