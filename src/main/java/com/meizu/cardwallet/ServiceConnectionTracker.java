/*
 * Waits for four service connections and then tells each registered wallet client once. Each
 * onServiceConnected call sets one flag, chosen by the argument's type. Once the SE, wallet
 * provider, card service and upay flags are all set, each CallbackEntry not yet marked connected
 * is marked and handed CardWalletService.sInstance. Both methods and the constructor's list insert
 * lock the tracker, so flag updates, list growth and the notifying loop do not interleave.
 */
package com.meizu.cardwallet;

import android.util.Log;

import com.elterix.walletservice.ICardService;
import com.elterix.walletservice.IWalletServiceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simalliance.openmobileapi.SEService;

final class ServiceConnectionTracker implements ServiceCallback {
    
    final List callbacks;
    boolean upayConnected; 
    private CardWalletService service;
    private boolean seServiceConnected; 
    private boolean walletProviderConnected; 
    private boolean cardServiceConnected; 
   
    public ServiceConnectionTracker(CardWalletService service, CardWalletService.CallBack callBack) {
        this.service = service;
        seServiceConnected = false;
        walletProviderConnected = false;
        cardServiceConnected = false;
        upayConnected = false; 
        callbacks = new ArrayList();
        synchronized (this) {
            // The first client starts unnotified like any added later, so it is told on the first
            // call that finds all four flags set.
            callbacks.add(new CallbackEntry(service, callBack, false));
        }
    }
    
    @Override
    public final synchronized void onServiceConnected(Object obj) {
        // The checks run in this order, so an object matching several of these types sets only the
        // first matching flag.
        if(obj instanceof SEService) {
            seServiceConnected = true;
        } else if(obj instanceof IWalletServiceProvider) {
            walletProviderConnected = true;
        } else if(obj instanceof ICardService) {
            cardServiceConnected = true;
        } else if (obj instanceof UpayManager){
            upayConnected = true;
        } else {
            Log.w("CardWalletService", "unavailable callback: " + obj);
        }
            
        // notify every client once, when all services are connected
        if(seServiceConnected && walletProviderConnected && cardServiceConnected && upayConnected) {
            if (Constants.D) 
                Log.d("CardWalletService", "onServiceConnected callback");
            
            Iterator<CallbackEntry> it = callbacks.iterator(); 
            while(it.hasNext()) {
            	CallbackEntry callbackEntry = (CallbackEntry) it.next(); 
	            if(!callbackEntry.connected) {
	                callbackEntry.connected = true;
	                callbackEntry.callback.onServiceConnected(CardWalletService.sInstance); 
	            }
            }
        } else {
            if (Constants.D) 
                Log.d("CardWalletService", 
                    "snbSEServiceCbFlag = " 	+ seServiceConnected 
                + "snbIWalletServiceProviderCbFlag = " + walletProviderConnected 
                + "snbICardServiceCbFlag = " 		+ cardServiceConnected
                + ", upayCbFlag = " 				+ upayConnected);
        }
    }
    
    /**
     * Does not notify by itself: a client added after all four services have connected is told
     * only on the next onServiceConnected call.
     */
    public synchronized void addCallback(CardWalletService.CallBack callBack) {
        callbacks.add(new CallbackEntry(this.service, callBack, false)); 
    }
    
}
