/*
 * Base for parcelable profiles that subclasses fill by parsing a string, with a refresh interval
 * kept in milliseconds that defaults to one day until setInterval is called.
 */
package com.opera.max.core.sync;

import android.os.Parcelable;

public abstract class ProfileBase implements Parcelable {
	protected abstract boolean parse(String data);

	// interval
	private boolean intervalSet = false;
	private long intervalMillis;

	public final long getIntervalMillis() {
		if (this.intervalSet) {
			return this.intervalMillis;
		}
		return 24 * 60 * 60 * 1000;
	}

	public final void setInterval(long minutes) {
		this.intervalSet = true;
		// Zero or negative minutes fall back to one day; for example, 30 minutes gives 1,800,000
		// ms.
		if (minutes <= 0) {
			this.intervalMillis = (24 * 60 * 60 * 1000);
			return;
		}
		this.intervalMillis = (minutes * 60 * 1000);
	}

}
