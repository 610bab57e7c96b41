/*
 * On each observed change, starts a new LogSettingTask that re-reads the logging setting in the
 * background and applies it to the service.
 */
package com.meizu.cardwallet;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsObserver extends ContentObserver {
	CardWalletService service;

	public SettingsObserver(CardWalletService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	public final void onChange(boolean selfChange) {
		new LogSettingTask(this).execute(new Void[0]);
	}
}
