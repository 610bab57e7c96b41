/*
 * Stand-in for the data-saving SDK's device helpers.
 */
package com.opera.max.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.opera.max.core.ApplicationEnvironment;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getVersionCode() {
        Context context = ApplicationEnvironment.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The tunnel needs the platform VPN service (API 14). */
    public static boolean isTunmanSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }
}
