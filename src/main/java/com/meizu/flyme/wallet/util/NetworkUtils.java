/*
 * Connectivity and Wi-Fi MAC helpers. getMacAddress keeps the first non-empty MAC it reads in a
 * volatile static shared across threads. It also stores that MAC in a private preferences file
 * under "mac_address". Later calls therefore return the cached value without querying Wi-Fi. A
 * value stored by an earlier process can still be returned when Wi-Fi reports nothing.
 */
package com.meizu.flyme.wallet.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * <pre>
 * <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />
 * </pre>
 */
public class NetworkUtils {
    private static volatile String cachedMacAddress;

    /**
     * Only null or zero length counts as empty; a string made of spaces does not.
     */
    private static boolean isEmptyString(String string)
    {
        return string == null || string.length() < 1;
    }

    /**
     * 检查网络连接，判断是否有网络连接可用
     *
     * @param ctx
     * @return 网络连接好，返回true,否则返回false
     */
    public static boolean isNetworkConnected(Context ctx) {
        // Returns true only when an active network exists and reports CONNECTED. A missing service
        // or no active network gives false.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo condition = cm.getActiveNetworkInfo();

            if (condition != null && condition.isConnected()) {
                NetworkInfo.State state = condition.getState();
                // Perhaps we should check whether currently network is available

                // but for this its Ok
                return NetworkInfo.State.CONNECTED == state;
            }
        }

        return false;
    }

    /**
     * 读取mac地址
     */
    public static String getMacAddress(Context context) {
        // Once set, the cached MAC is returned for the life of the process, even if Wi-Fi later
        // changes.
        if (!isEmptyString(cachedMacAddress)) {
            return cachedMacAddress;
        }
        SharedPreferences sp = context.getSharedPreferences("com.meizu.stats", Context.MODE_PRIVATE);

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // getConnectionInfo may return null. An empty MAC leaves both the cache and the stored
            // value unchanged.
            String macAddress = wifiInfo == null ? null : wifiInfo.getMacAddress();
            if (!isEmptyString(macAddress)) {
                cachedMacAddress = macAddress;
                sp.edit().putString("mac_address", cachedMacAddress).apply();
            }
        }
        // The stored value is returned without being copied into the cache, so each such call
        // queries Wi-Fi again.
        if (TextUtils.isEmpty(cachedMacAddress)) {
            // 未能读取到mac时，尝试读取SharedPreferences保存的mac
            return sp.getString("mac_address", cachedMacAddress);
        }
        return cachedMacAddress;
    }
}
