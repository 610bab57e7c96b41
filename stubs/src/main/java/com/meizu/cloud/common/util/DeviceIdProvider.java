/*
 * Stand-in for the vendor's cloud common library: the device id (the IMEI, else the serial number).
 */
package com.meizu.cloud.common.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceIdProvider {

    @SuppressWarnings("deprecation")
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        } catch (RuntimeException e) {
            // no permission to read the phone state
        }
        return TextUtils.isEmpty(id) ? Build.SERIAL : id;
    }

    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber(Context context) {
        return Build.SERIAL;
    }
}
