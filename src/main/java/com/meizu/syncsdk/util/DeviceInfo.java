/*
 * Exposes device facts for the sync layer. IMEI, serial number and network type are delegated to
 * platform helpers, while the OS version comes straight from Build.VERSION.RELEASE.
 */
package com.meizu.syncsdk.util;

import android.content.Context;
import android.os.Build;

import com.meizu.platform.util.NetworkUtil;
import com.meizu.platform.util.Utility;

public class DeviceInfo {
    public static String getImei(Context context) {
        return Utility.getImei(context);
    }

    public static String getSerialNumber() {
        return Utility.getSn();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getNetworkType(Context context) {
        return NetworkUtil.getNetWorkType(context);
    }
}
