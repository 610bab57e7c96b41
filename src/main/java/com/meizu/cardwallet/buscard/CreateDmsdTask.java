/*
 * Runs appletManage for one aid on a background thread, then sets the card status and reports the
 * code and message through the callback on the main thread.
 */
package com.meizu.cardwallet.buscard;

import static com.meizu.cardwallet.Constants.D;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.cardwallet.buscard.utils.ITaskCallback;

class CreateDmsdTask extends AsyncTask<Object, Void, Integer> {
	private BusCardSnb snb = null;
	private final Thread[] threads;
	private final String aid;
	private final ITaskCallback callback;
	/**
	 * A single slot filled by appletManage or the catch blocks and read in onPostExecute; it stays
	 * null if nothing writes it.
	 */
	private String[] messages = new String[1];
	
	CreateDmsdTask(BusCardSnb snb, Thread[] threads, String aid, ITaskCallback callback) {
		super();
		this.snb = snb;
		this.threads = threads;
		this.aid = aid;
		this.callback = callback;
	}

	@Override
	protected Integer doInBackground(Object[] params) {
		return createDmsd();
	}

	@Override
	protected void onPostExecute(Integer errorCode) {
		if (D) Log.d(snb.logTag, "createDmsd AsyncTask onPostExecute");
		// Only zero counts as success; any other code, including -6000000 or -6000001, gives
		// status "2001" and is passed on unchanged.
		if (errorCode == 0) {
			snb.setCardStatus("3000");
			callback.onResult(0, messages[0]);
		} else {
			snb.setCardStatus("2001");
			callback.onResult(errorCode, messages[0]);
		}
	}

	private Integer createDmsd() {
		int ret = -1;
		try {

			Log.i(snb.logTag, "createDmsd start...");
			if (threads != null && threads.length > 0) {
				// Stores the worker thread in the caller's array so the holder of that array can
				// reach it while appletManage runs.
				threads[0] = Thread.currentThread();
			}
			ret = snb.walletServiceProvider.appletManage(aid, messages);
			Log.i(snb.logTag, "appletManage: result = " + ret);
			return ret;
		} catch (RemoteException e) {
			e.printStackTrace();
			messages[0] = "createdDmsd RemoteException: " + e.toString();
			// A remote failure returns -6000000, while any other exception returns -6000001.
			return -6000000;
		} catch (Exception e) {
			e.printStackTrace();
			messages[0] = "createdDmsd Exception: " + e.toString();
			return -6000001;
		}
	}
}
