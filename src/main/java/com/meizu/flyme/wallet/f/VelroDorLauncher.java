/*
 * Starts the third-party SDK once per cleared flag and registers a VelroDorAuth login handler.
 * createIntent triggers that setup and then builds an Intent for the SDK's main activity.
 * refreshStockBinding and release clear the flag, so the next createIntent starts the SDK and
 * registers the handler again.
 */
package com.meizu.flyme.wallet.f;

import android.content.Context;
import android.content.Intent;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.utils.MainThread;
import com.meizu.flyme.wallet.utils.PermissionUtils;
import com.velrodor.third.activity.UPStockMainActivity;
import com.velrodor.third.manager.api.ManagerFacade;

public class VelroDorLauncher {

    private static boolean initialized = false;

    /**
     * The flag is set before starting, so repeated createIntent calls skip the setup.
     */
    private static void initSdk() {
        if (!initialized) {
            initialized = true;
            Context context = WalletApplication.getInstance().getApplicationContext();
            ManagerFacade.start(context);
            ManagerFacade.setLoginHandler(context, new VelroDorAuth());
        }
    }

    /**
     * Posted to MainThread. When all permissions are granted but no account is present, stops the
     * SDK and clears the flag so the next createIntent restarts it. Any exception is swallowed.
     */
    public static void refreshStockBinding() {
        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Context appContext = WalletApplication.getInstance().getApplicationContext();
                    if(PermissionUtils.isAllPermissionAllowed(appContext) && !AccountAssist.hasMeizuAccount(appContext)){
                        ManagerFacade.stop(appContext);
                        initialized = false;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public static Intent createIntent(Context context) {
        initSdk();
        return new Intent(context, UPStockMainActivity.class);
    }

    /**
     * Logs out without stopping the SDK, but clears the flag so the next createIntent calls start
     * and setLoginHandler again.
     */
    public static void release() {
        initialized = false;
        ManagerFacade.logout(WalletApplication.getInstance().getApplicationContext());
    }

}
