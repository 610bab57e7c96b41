/*
 * Holds the process-wide application context and brings the core up in two phases. initialize
 * stores the application context, migrates network records, clears state after a reset or an
 * upgrade, passes the turbo profile setting to the native layer, may start the VPN controller, and
 * binds settings. start then runs the service initializers, starts network monitoring and the
 * service scheduler, and sets up the web, upgrade and traffic-package parts. Static flags make
 * each phase run at most once, and start does nothing until initialize has finished.
 */
package com.opera.max.core;

import android.content.Context;

import com.opera.max.core.service.CoreServices;
import com.opera.max.core.service.ServiceFilter;
import com.opera.max.core.service.ServiceInitializer;
import com.opera.max.core.service.ServiceScheduler;
import com.opera.max.core.system.DeviceInfo;
import com.opera.max.core.system.NetworkMonitor;
import com.opera.max.core.system.SettingsBinder;
import com.opera.max.core.upgrade.UpgradeChecker;
import com.opera.max.core.util.DeviceUtils;
import com.opera.max.core.util.FeatureToggle;
import com.opera.max.core.util.NetworkRecordMigration;
import com.opera.max.core.util.TimerScheduler;
import com.opera.max.core.util.UsedByNative;
import com.opera.max.core.vpn.VpnController;
import com.opera.max.core.web.WebConfigManager;
import com.opera.max.core.web.WebInitializer;
import com.opera.max.core.web.WebManager;
import com.opera.max.core.traffic_package.TrafficPackageManager;
import com.opera.max.swig.java_c_bridge;

@UsedByNative
public class ApplicationEnvironment {
    
    /**
     * Set only inside initialize, so getAppContext returns null before that call.
     */
    private static Context appContext;
    /**
     * Set to true only as the last step of initialize, so if any earlier step throws, a later call
     * repeats the whole sequence.
     */
    private static boolean initialized = false;
    private static boolean started = false;
    
    @UsedByNative
    public static Context getAppContext() {
        return appContext;
    }

    public static void initialize(Context context) {
        if (!initialized) {
            // The application context is stored rather than the caller's context, so the static
            // field does not keep a short-lived component such as an Activity alive.
            appContext = context.getApplicationContext();

            // Every branch of the following if/else also calls NetworkRecordMigration.migrate, so
            // after a reset it runs twice.
            if (AppSettings.getInstance().needsReset()) {
                NetworkRecordMigration.migrate();
                AppSettings.getInstance().clearUpgradeState();
                AppSettings.getInstance().resetStatistics();
                AppSettings.getInstance().resetPreferences();
            }

            // The legacy path also migrates core service data; the previous-version path only
            // drops the stored previous version. Both mark the app as upgraded and reset the
            // service scheduler.
            if (AppSettings.getInstance().isUpgradedFromLegacy()) {
                NetworkRecordMigration.migrate();
                CoreServices.getInstance().migrateData();
                AppSettings.getInstance().clearUpgradeState();
                AppSettings.getInstance().setUpgraded(true);
                ServiceScheduler.getInstance().reset();
            } else if (AppSettings.getInstance().isUpgradedFromPrevious()) {
                NetworkRecordMigration.migrate();
                AppSettings.getInstance().clearPreviousVersion();
                AppSettings.getInstance().setUpgraded(true);
                ServiceScheduler.getInstance().reset();
            } else {
                NetworkRecordMigration.migrate();
            }

            DecodeResult.initialize();

            java_c_bridge.enableTurboProfile(AppSettings.getInstance().getSetting("PROFILE_TURBO_TIME"));
            // The VPN controller starts here only when the stored tunnel type is TUNMAN and the
            // device supports it.
            if (AppSettings.getInstance().getTunnelType() == TunnelType.TUNMAN
                    && DeviceUtils.isTunmanSupported()) {
                VpnController.getInstance().start();
            }

            SettingsBinder.getInstance().bind(appContext);

            initialized = true;
        }
    }
    
    public static void start() {
        // Requires a finished initialize, because appContext and the migrated data are used below.
        if (initialized && !started) {
            ServiceInitializer initializer = new ServiceInitializer(appContext);
            // ServiceFilter is always added and CoreServices only when enabled, so a single run
            // call initializes whichever services were added. NetworkMonitor is started before
            // that run.
            initializer.add(ServiceFilter.getInstance());

            NetworkMonitor.getInstance().start();

            if (CoreServices.getInstance().isEnabled()) {
                initializer.add(CoreServices.getInstance());
            }
            initializer.run();
            WebManager.getInstance().register(initializer);
            WebConfigManager.getInstance().init(appContext);
            WebManager.getInstance().register(DeviceInfo.getInstance());
            DeviceInfo.refresh();
            ServiceScheduler.getInstance().start();
            // The first refresh fires after 10 * 60 * 1000 = 600,000 ms.
            TimerScheduler.schedule(refreshTask, 10 * 60 * 1000);
            // The instance is not kept, so any effect comes from its constructor.
            new UpgradeChecker();
            WebInitializer.initialize();
            TrafficPackageManager.initialize();
            if (AppSettings.getInstance().isFeatureToggleEnabled()) {
                FeatureToggle.getInstance().setEnabled(true);
            }
            started = true;
        }
    }

    // Runs the periodic tasks and reschedules itself every ten minutes.
    static final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            ServiceScheduler.getInstance().runPeriodicTasks();
            // Rescheduling comes after runPeriodicTasks, so an exception thrown there ends the
            // chain of refreshes.
            TimerScheduler.schedule(refreshTask, 10 * 60 * 1000);
        }
    };

}
