/*
 * Reads the "cardwallet_log_on" system setting off the main thread. A value of 1 turns the
 * service's verbose logging on; any other value, or a missing setting (default 0), turns it off.
 */
package com.meizu.cardwallet;

import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

final class LogSettingTask extends AsyncTask {
	private SettingsObserver observer;

	LogSettingTask(SettingsObserver observer) {
		this.observer = observer;
	}

	protected final Object doInBackground(Object[] params) {
		int val = Settings.System.getInt(
				this.observer.service.context.getContentResolver(),
				"cardwallet_log_on", 0);
		Log.i("CardWalletService", "CARDWALLET_LOG_ON val = " + val);
		if (val == 1) {
			this.observer.service.applyVerbose(true,
					true);
			return null;
		}
		this.observer.service.applyVerbose(false,
				true);
		return null;
	}
}
