/*
 * Application class that publishes itself through a static getInstance and sets up app-wide
 * components at startup. Stats always start and the leak detector installs outside its analyzer
 * process. Then, depending on whether all permissions are reported granted, it either starts sync
 * or only updates the bill widget.
 */
package com.meizu.flyme.wallet;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.sync.SyncManager;
import com.meizu.flyme.wallet.utils.PermissionUtils;
import com.meizu.flyme.wallet.widget.WalletBillWidgetProvider;
import com.squareup.leakcanary.LeakCanary;

public class WalletApplication extends Application {

    private Context appContext;
    private static WalletApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initComponents so code run during setup can already call getInstance.
        instance = this;
        appContext = getApplicationContext();

        initComponents();
    }

    private void initComponents() {
        // Touching SecurityLoader here loads its native library at startup.
        SecurityLoader.printGreeting();

        WalletStats.initStats(this);

        // Skipped inside the leak analyzer's own process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }

        if (!PermissionUtils.isAllPermissionAllowed(this)) {
            WalletBillWidgetProvider.sendWidgetBroadcast(this, false);

        } else {
            SyncManager.init(this);
            WalletStats.notifyNetworkOk();

        }

    }

    public static WalletApplication getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the memory level on to Glide so it can trim its caches to match.
        Glide.get(this).trimMemory(level);
    }
}
