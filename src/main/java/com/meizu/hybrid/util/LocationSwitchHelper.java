package com.meizu.hybrid.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

@TargetApi(19)
public abstract class LocationSwitchHelper {

    private static boolean mockLocationOpened = false;
    private static boolean mockLocationEnabledByUs = false;
    private static int locationMode = Settings.Secure.LOCATION_MODE_OFF;

    public static void enableLocationOverride(Context context) {
        if (context == null) {
            return;
        }
        if (!mockLocationOpened) {
            mockLocationEnabledByUs = isMockLocationEnabled(context.getContentResolver());
            if (mockLocationEnabledByUs) {
                // 设置模拟位置权限
                setMockLocationEnabled(context.getContentResolver(), true);
            }
            locationMode = getLocationMode(context);
            if (locationMode != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                setLocationMode(context, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
            }
        } else {
            if (isMockLocationEnabled(context.getContentResolver())) {
                // 设置模拟位置权限
                setMockLocationEnabled(context.getContentResolver(), true);
            }
            if (getLocationMode(context) != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                // 开启高精度定位
                setLocationMode(context, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
            }
        }
        mockLocationOpened = true;
    }

    public static void restoreLocationSettings(Context context) {
        if (context == null) {
            return;
        }
        if (mockLocationOpened) {
            if (mockLocationEnabledByUs) {
                setMockLocationEnabled(context.getContentResolver(), false);
            }
            if (locationMode != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                setLocationMode(context, locationMode);
            }
            mockLocationOpened = false;
        }
    }

    private static boolean isMockLocationEnabled(ContentResolver resolver) {
        int value = -1;
        try {
            value = Settings.Secure.getInt(resolver, "mock_location");
        } catch (Settings.SettingNotFoundException exception) {
            Log.e("LocationSwitchHelper", "isMockLocationOpen: " + exception);
        }
        return value == 1;
    }

    private static void setMockLocationEnabled(ContentResolver resolver, boolean force) {
        Settings.Secure.putInt(resolver, "mock_location", force ? 0 : 1);
    }

    private static int getLocationMode(Context context) {
        int value = Settings.Secure.LOCATION_MODE_OFF;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            Log.i("LocationSwitchHelper", "getCurrentLocationMode successful: " + value);
        } catch (Settings.SettingNotFoundException exception) {
            Log.e("LocationSwitchHelper", "getCurrentLocationMode: " + exception);
        }
        return value;
    }

    private static void setLocationMode(Context context, int mode) {
        try {
            boolean result = Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, mode);
            Log.i("LocationSwitchHelper", "setLocationMode successful: " + result);
        } catch (Exception e) {
            Log.e("LocationSwitchHelper", "setLocationMode failed: " + e);
        }
    }

}
