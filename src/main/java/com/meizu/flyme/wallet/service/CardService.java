/*
 * Bound service that receives card applet events as Bundles from the default EventBus and turns
 * some of them into WalletSaveService start requests that add, delete or re-default wallet cards.
 * onCreate sets up the card manager before registering for events, and onDestroy releases it and
 * unregisters, so events only arrive in between. The binder it returns carries no methods.
 */
package com.meizu.flyme.wallet.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardService extends Service {
    private IBinder binder = new CardBinder();
    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        CardWalletHelper.initCardManager(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Subscribe
    public void onCardEvent(final Bundle data) {
        int exeType = data.getInt("MSG_EXE_TYPE");
        final String aid = data.getString("appletID");

        // Only MSG_EXE_STATE 2 is acted on; every other state is ignored.
        switch (data.getInt("MSG_EXE_STATE")) {
            case 2:
                // Types 7 and 9 add a card: an AID with the given prefix starts the bank card
                // path, any other non-null AID the bus card path, and a null AID adds nothing.
                if (exeType == 7 || exeType == 9) {
                    // Applets with this AID prefix take the bank card path.
                    if (aid != null && aid.startsWith("A0000003330101")) {
                        startService(WalletSaveService.createAddBankCardIntent(this, null, "action_add_card"));
                    } else {
                        if (aid != null) {
                            startService(WalletSaveService.createAddbusCardIntent(this, null, "action_add_card"));
                        }
                    }
                } else if (exeType == 3 || exeType == 4 || exeType == 13) {
                    // Types 3, 4 and 13 request deletion of the cards listed in the "extra" string
                    // list.
                    startService(WalletSaveService.createDeleteCardIntent(this, null, "action_add_card",
                            data.getStringArrayList("extra")));
                } else if (exeType == 6){
                    // Type 6 makes the applet with this AID the default card.
                    startService(WalletSaveService.createUpdateDefaultCardIntent(this, null, null, aid));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CardWalletHelper.releaseCardManager();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty binder; callers get a connection but no methods to invoke.
     */
    public class CardBinder extends Binder {
    }
}
