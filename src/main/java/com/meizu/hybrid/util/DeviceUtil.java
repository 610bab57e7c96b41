package com.meizu.hybrid.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

import org.json.JSONObject;

import com.meizu.cloud.common.util.DeviceIdProvider;

public class DeviceUtil {

    private static final Pattern phonePattern = Pattern.compile("^1[0-9]{10}$");

    private static String model;
    private static String brand;
    private static String displayVersion;

    public static String getDeviceInfo(Context context, String key) {
        if ("imei".equals(key)) {
            return DeviceIdProvider.getImei(context);
        }
        if ("sn".equals(key)) {
            return DeviceIdProvider.getSerialNumber(context);
        }
        if ("productBrand".equals(key)) {
            return getProductBrand();
        }
        if ("productModel".equals(key)) {
            return getProductModel();
        }
        if ("flymeVersion".equals(key)) {
            return getFlymeVersion();
        }
        if ("app_v".equals(key)) {
            return getAppVersion(context);
        }
        if ("imsi".equals(key)) {
            return getImsi(context);
        }
        if ("device_phone_operator".equals(key)) {
            return getSimOperator(context);
        }
        if ("location".equals(key)) {
            return getLocation(context);
        }
        if ("location_able".equals(key)) {
            return getLocationEnabledState(context);
        }
        if ("mac".equals(key)) {
            return getWifiMacAddress(context);
        }
        return null;
    }

    /**
     * Wifi的mac地址
     */
    @SuppressLint("HardwareIds")
    public static String getWifiMacAddress(Context context) {
        String address = "02:00:00:00:00:00";
        boolean failed = false;
        if (context != null) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    address = wifiInfo.getMacAddress();
                    Log.i("DeviceUtil", "getWifiMacAddress successfully, wifi mac: " + address);
                } else {
                    failed = true;
                    Log.e("DeviceUtil", "getWifiMacAddress **** wifi-info is null");
                }
            } else {
                failed = true;
                Log.e("DeviceUtil", "getWifiMacAddress **** wifi-manger is null");
            }
        } else {
            failed = true;
            Log.e("DeviceUtil", "getWifiMacAddress **** context is null");
        }
        if (failed) {
            Log.d("DeviceUtil", "getWifiMacAddress failed, return default mac: " + address);
        }
        return address;
    }

    public static String getLocalPhoneNumber(Context context) {
        String result = "";
        if (context != null) {
            TelephonyManager tmg = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            result = tmg.getLine1Number();
            result = normalizePhoneNumber(context, result);
        }
        return result;
    }

    public static String normalizePhoneNumber(Context context, String phoneNumber) {
        // 移除+86前缀
        if (phoneNumber != null) {
            phoneNumber = phoneNumber.contains("+86") ? phoneNumber.replace("+86", "") : phoneNumber;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        } else if (!phonePattern.matcher(phoneNumber).matches()) {
            // 移除非法手机号码
            Log.w("DeviceUtil", "Invalidate local phone number:" + phoneNumber);
            phoneNumber = "";
        }

        return phoneNumber;
    }

    /**
     * Gets device model.
     *
     * @return the device model
     */
    public static String getProductModel() {
        if (model == null) {
            model = Build.MODEL;
        }
        return model;
    }

    /**
     * Gets device brand.
     *
     * @return the device brand
     */
    public static String getProductBrand() {
        if (brand == null) {
            brand = Build.BRAND;
        }
        return brand;
    }

    /**
     * 获取 Flyme 版本号
     *
     * @return 版本号
     */
    public static String getFlymeVersion() {
        if (displayVersion == null) {
            displayVersion = Build.DISPLAY;
        }
        return displayVersion;
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (Exception ex) {
        }
        return null;
    }

    public static String getImsi(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId() != null ? telephonyManager.getSubscriberId() : "";
    }

    public static String getSimOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            return telephonyManager.getSimOperator();
        }
        return null;
    }

    public static String getLocation(Context context) {
        LocationUtil helper = new LocationUtil(context);
        LocationUtil.LocationPoint location = helper.getCurrentLocation();
        String locationString = null;
        if (location != null) {
            try {
                JSONObject locationJson = new JSONObject();
                locationJson.put("longitude", String.valueOf(location.longitude));
                locationJson.put("latitude", String.valueOf(location.latitude));
                locationString = locationJson.toString();
            } catch (Exception ignored) {
            }
        }
        return locationString;
    }

    public static String getLocationEnabledState(Context context) {
        LocationUtil helper = new LocationUtil(context);
        boolean locationEnabled = helper.isLocationEnabled();
        return String.valueOf(locationEnabled);
    }

}
