/*
 * Stand-in for the data-saving SDK's device description (model, system version, SIM operator), read
 * again when the web settings arrive.
 */
package com.opera.max.core.system;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.opera.max.core.ApplicationEnvironment;
import com.opera.max.core.web.WebManager;

public class DeviceInfo implements WebManager.Listener {
    private static DeviceInfo instance;

    private String model;
    private int sdkVersion;
    private String simOperator;

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public static void refresh() {
        DeviceInfo info = getInstance();
        info.model = Build.MODEL;
        info.sdkVersion = Build.VERSION.SDK_INT;
        TelephonyManager tm = (TelephonyManager) ApplicationEnvironment.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        info.simOperator = tm == null ? "" : tm.getSimOperator();
    }

    @Override
    public void onWebReady() {
        refresh();
    }
}
