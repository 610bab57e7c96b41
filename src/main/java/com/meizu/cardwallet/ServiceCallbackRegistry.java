/*
 * Collects connection reports from four backends: SEService, the wallet service provider, the card
 * service and UpayManager. It tells them apart by the runtime type of the reported object and sets
 * one flag per backend. Once all four flags are set, each registered client callback not yet
 * notified is called once with CardWalletService.sInstance. Nothing here clears a flag, so after
 * that point every later report re-runs the loop.
 */
package com.meizu.cardwallet;

import android.util.Log;

import com.elterix.walletservice.ICardService;
import com.elterix.walletservice.IWalletServiceProvider;

import java.util.ArrayList;
import java.util.List;

import org.simalliance.openmobileapi.SEService;

class ServiceCallbackRegistry implements ServiceCallback {
	private CardWalletService service;
	final List callbacks;
	private boolean seServiceConnected;
	private boolean walletProviderConnected;
	private boolean cardServiceConnected;
	boolean upayConnected;

	public ServiceCallbackRegistry(CardWalletService service,
			CardWalletService.CallBack callback) {
		this.service = service;
		this.seServiceConnected = false;
		this.walletProviderConnected = false;
		this.cardServiceConnected = false;
		this.upayConnected = false;
		this.callbacks = new ArrayList<CallbackEntry>();
		synchronized (this) {
			this.callbacks.add(new CallbackEntry(this.service, callback, false));
		}
	}

	/**
	 * Synchronized like addCallback, so the callback list is never walked while another thread
	 * adds to it.
	 */
	@Override
	public synchronized void onServiceConnected(Object service) {
		if (service instanceof SEService) {
			this.seServiceConnected = true;
		} else if (service instanceof IWalletServiceProvider) {
			this.walletProviderConnected = true;
		} else if (service instanceof ICardService) {
			this.cardServiceConnected = true;
		} else if (service instanceof UpayManager) {
			this.upayConnected = true;
		} else {
			Log.w("CardWalletService", "unavailable callback: " + service);
		}
		if ((this.seServiceConnected)
				&& (this.walletProviderConnected)
				&& (this.cardServiceConnected)
				&& (this.upayConnected)) {
			if (Constants.D) {
				Log.d("CardWalletService", "onServiceConnected callback");
			}
			// The per-entry connected flag keeps a client from being notified twice when reports
			// repeat.
			for (CallbackEntry cb : (List<CallbackEntry>) this.callbacks) {
				if (!cb.connected) {
					cb.connected = true;
					cb.callback.onServiceConnected(CardWalletService.sInstance);
				}
			}
		} else if (Constants.D) {
			Log.d("CardWalletService", "snbSEServiceCbFlag = "
					+ this.seServiceConnected + "snbIWalletServiceProviderCbFlag = "
					+ this.walletProviderConnected + "snbICardServiceCbFlag = "
					+ this.cardServiceConnected
					+ ", upayCbFlag = "
					+ this.upayConnected);
		}
	}

	/**
	 * A callback added after all four services have connected is only notified at the next
	 * onServiceConnected report.
	 */
	public synchronized void addCallback(CardWalletService.CallBack callback) {
		this.callbacks.add(new CallbackEntry(this.service, callback, false));
	}
}
