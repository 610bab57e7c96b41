/*
 * Holds one process-wide connection to the card wallet service in static fields. init stores the
 * application context and starts the connection. When the callback delivers a non-null service, it
 * is stored, marked connected, and a CardLoader is started asynchronously with that context.
 * getService returns null until then.
 */
package com.meizu.payservice.logic.data.sp;

import android.content.Context;
import android.util.Log;

import com.meizu.cardwallet.CardWalletService;
import com.meizu.cardwallet.ICardWalletService;

public class CardWalletManager {

    private static final String TAG = "WalletService";

    private static ICardWalletService service;

    private static boolean connected = false;

    private static Context appContext;

    public static ICardWalletService getService() {
        return service;
    }

    private static CardWalletService.CallBack serviceCallback = new CardWalletService.CallBack() {

        @Override
        public void onServiceConnected(CardWalletService service) {
            CardWalletManager.service = service;
            if (CardWalletManager.service == null) {
                Log.i(TAG, "mCardWalletService is NOT OK.");
            } else {
                connected = true;
                Log.i(TAG, "mCardWalletService is OK.");
                new CardLoader(appContext).loadAsync();
            }
        }
    };

    public static void init(Context context) {
        // The application context, not the caller's, is kept because it outlives any single
        // screen.
        appContext = context.getApplicationContext();
        Log.i(TAG, "CardWalletService.init begin");
        CardWalletService.init(context, serviceCallback);
    }

    public static void shutdown() {
        // The connected guard makes shutdown a no-op before a successful connection and on a
        // second call.
        if (connected) {
            connected = false;
            Log.i(TAG, "mCardWalletService.shutdown begin");
            service.shutdown(serviceCallback);
        }
    }
}
