/*
 * Installs APK files through PackageManager's installPackage method, reached by reflection, and
 * fans the result out to every callback registered for the same file path. pendingCallbacks maps
 * each path still in progress to its waiting callbacks. The first install call for a path starts
 * the install and later calls only join its list. The entry is removed when the observer reports
 * back or when the reflective call throws. getInstance keeps one instance built on the application
 * context.
 */
package com.meizu.flyme.wallet.support;

import android.content.Context;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppInstaller {

    private Context appContext;

    private static AppInstaller instance;

    /**
     * Guarded by synchronizing on the map itself, because the observer's binder callback arrives
     * on a different thread than install.
     */
    private Map<String, List<InstallCallback>> pendingCallbacks;

    private AppInstaller(Context context) {
        this.appContext = context.getApplicationContext();
        this.pendingCallbacks = new HashMap<>();
    }

    public static AppInstaller getInstance(Context context) {
        if (instance == null) {
            instance = new AppInstaller(context);
        }
        return instance;
    }

    /**
     * For example, install("/a.apk", c1) followed by install("/a.apk", c2) before completion
     * leaves the list [c1, c2]. Only c1 gets onInstallStart, and both get the success or failure
     * call.
     */
    public void install(final String apkPath, InstallCallback callback) {

        synchronized (pendingCallbacks) {
            if (pendingCallbacks.containsKey(apkPath)) {
                // only register this callback
                pendingCallbacks.get(apkPath).add(callback);

                return;
            }

            List<InstallCallback> callbacks = new ArrayList<>();
            callbacks.add(callback);
            pendingCallbacks.put(apkPath, callbacks);
        }

        // Only the first request for a path reports the start; later requests just wait for the result.
        callback.onInstallStart();

        // start install
        try {
            // The install flag and the success code are read from PackageManager fields by
            // reflection. If either field is absent, the exception path below fails every waiting
            // callback.
            int INSTALL_REPLACE_EXISTING = (Integer) PackageManager.class.getField("INSTALL_REPLACE_EXISTING").get(null);
            final int INSTALL_SUCCEEDED = (Integer) PackageManager.class.getField("INSTALL_SUCCEEDED").get(null);
            PackageManager pm = appContext.getPackageManager();

            // Passes the file URI, an observer and the replace-existing flag, with a null
            // installer package name. The observer may run long after this method returns.
            pm.getClass().getMethod("installPackage", new Class[]{
                            Uri.class,
                            IPackageInstallObserver.class,
                            int.class,
                            String.class
                    }).invoke(pm,
                    new Object[]{
                            Uri.parse("file://" + apkPath),
                            new IPackageInstallObserver.Stub() {
                                @Override
                                public void packageInstalled(final String packageName, int returnCode) throws RemoteException {
                                    // Removed before notifying, so a later install of the same path
                                    // starts fresh.
                                    List<InstallCallback> waiting;
                                    synchronized (pendingCallbacks) {
                                        waiting = pendingCallbacks.remove(apkPath);
                                    }

                                    if (returnCode == INSTALL_SUCCEEDED) {
                                        for (InstallCallback callback : waiting) {
                                            callback.onInstallSuccess();
                                        }
                                    } else {
                                        for (InstallCallback callback : waiting) {
                                            callback.onInstallFailed();
                                        }
                                    }
                                }
                            }, INSTALL_REPLACE_EXISTING, null});

        } catch (Exception e) {
            // Any reflective failure, including a missing method or field, removes the path and
            // reports failure to every callback waiting on it.
            e.printStackTrace();

            List<InstallCallback> waiting;
            synchronized (pendingCallbacks) {
                waiting = pendingCallbacks.remove(apkPath);
            }
            for (InstallCallback pending : waiting) {
                pending.onInstallFailed();
            }
        }
    }


    public static interface InstallCallback {

        void onInstallStart();

        void onInstallSuccess();

        void onInstallFailed();
    }
}
