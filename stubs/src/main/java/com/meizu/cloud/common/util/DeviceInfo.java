/*
 * Stand-in for the vendor's cloud common library: device facts.
 */
package com.meizu.cloud.common.util;

import android.os.Build;

public class DeviceInfo {

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
