/*
 * Hands one result from a callback thread to a waiting thread: the producer stores a value with
 * setResult and marks completion with setDone. waitForResult polls the ready flag in one-second
 * waits, up to waitCnt times, then returns whatever value is stored, possibly null. reset clears
 * both fields so the object can be reused for the next request.
 */
package com.meizu.cardwallet;

import android.util.Log;

final class ResultWaiter {
	/**
	 * Volatile so the wait loop sees a setDone from another thread without taking the lock.
	 */
	private volatile boolean ready = false;
	private Object value = null;
	private final String tag;
	private final Object lock;

	public ResultWaiter(UpayManager manager, String tag) {
		this.tag = tag;
		this.lock = new Object();
	}

	public final void setDone(boolean ready) {
		synchronized (this.lock) {
			this.ready = ready;
		}
	}

	public final void setResult(Object value) {
		synchronized (this.lock) {
			this.value = value;
		}
	}

	public final Object waitForResult(int waitCnt) {
		// For example, waitCnt = 5 with nothing marked ready waits up to about five seconds and
		// returns the stored value; waitCnt <= 0 returns at once.
		for (int i = 0; (!this.ready) && (i < waitCnt); i++) {
			if (Constants.V) {
				Log.d("UpayManager", this.tag + ": isReady = " + this.ready
						+ ", i = " + i);
			}
			try {
				synchronized (this) {
					wait(1000L);
				}
			} catch (InterruptedException e) {
				// An interrupt is printed, the thread's interrupt status is kept and the wait ends.
				e.printStackTrace();
				Thread.currentThread().interrupt();
				break;
			}
		}
		synchronized (this.lock) {
			return this.value;
		}
	}

	public final void reset() {
		synchronized (this.lock) {
			this.ready = false;
			this.value = null;
		}
	}
}
