/*
 * Static access point for app and device facts, backed by one AppInfo and one DeviceInfo cache
 * created by the class initializer along with the application context. Most getters ask DeviceUtil
 * on the first call and keep the answer in the cache, treating null or -1 as unread. Values that
 * can change at runtime, such as IP address, network type, connectivity, call state and cell
 * location, are asked for on every call. Battery level is not polled: a broadcast receiver
 * registered during initialization pushes it into a static field.
 */
package com.obverix.muna.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.obverix.muna.base.ContextHolder;

import org.json.JSONObject;

/**
 * 设备信息,设备参数都是第一次获取的时候调用系统api后缓存下来的，输出tag为Device
 *
 */
public class Device {
    private final static String TAG = "Device";
    /**
     * Sentinel for not yet read; it must match the -1 defaults in AppInfo and DeviceInfo, or the
     * lazy checks would never fire.
     */
    public static final int UNINITIALIZED = -1;
    /**
     * Tri-state encoding for cached booleans: hasSim and isEmulator store 1 or 0 once read,
     * leaving -1 for unread.
     */
    public static final int RESULT_TRUE = 1;
    public static final int RESULT_FALSE = 0;
    /**
     * Kept as the application context so the static reference is not tied to any single component.
     */
    private static Context sApplication;
    private static AppInfo sAppInfo;
    private static DeviceInfo sDeviceInfo;

    //电池电量
    private static int sBatteryLevel = UNINITIALIZED;
    private static boolean sCallingState = false;

    static {
        // Runs once, on first use of the class; a null context makes init throw, which the JVM
        // reports as ExceptionInInitializerError, and later uses of Device then fail as well.
        init(ContextHolder.getApplicationContext());
    }

    /**
     * Only static members; no instances are made.
     */
    private Device() {
    }

    /**
     * The caches must exist before any getter runs, and the battery receiver needs sApplication,
     * so registration happens after both are assigned.
     */
    private static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        } else {
            sAppInfo = new AppInfo();
            sDeviceInfo = new DeviceInfo();
            sApplication = context.getApplicationContext();
        }

        // 电池电量
        registerBatteryReceiver();
    }

    public static String getAppName() {
        // A null result from DeviceUtil is not cached, so the next call asks again; the same holds
        // for every null-checked getter here.
        if (sAppInfo.appName == null) {
            sAppInfo.appName = DeviceUtil.getAppPackageName(sApplication);
        }

        return sAppInfo.appName;
    }

    public static String getAppType() {
        if (sAppInfo.appType == null) {
            // Same platform source as getOsType, but cached in a separate field.
            sAppInfo.appType = DeviceUtil.getPlatform();
        }

        return sAppInfo.appType;
    }

    public static String getAppVersionName() {
        // 为方便测试，调试包可通过TEST_APP_VERSION设置apk的版本名称
        if (isDebug()) {
            SharedPreferences sharedPreferences = sApplication.getSharedPreferences("TEST_APP_VERSION", Context.MODE_PRIVATE);
            sAppInfo.versionName = sharedPreferences.getString("versionName", null);
        }

        if (sAppInfo.versionName == null) {
            sAppInfo.versionName = DeviceUtil.getAppVersionName(sApplication);
        }

        return sAppInfo.versionName;
    }

    public static int getAppVersionCode() {
        // Because -1 marks unread, a -1 from DeviceUtil makes the lookup repeat on every call.
        if (sAppInfo.versionCode == UNINITIALIZED) {
            sAppInfo.versionCode = DeviceUtil.getAppVersionCode(sApplication);
        }

        return sAppInfo.versionCode;
    }

    // 从附加信息中读取发布渠道号，取不到时使用默认渠道号
    public static String getAppPublishChannel() {
        // The computed channel, including the default, is cached, so it is worked out only once.
        if (sAppInfo.publishChannel == null) {
            String extra = getAppExtra();
            String channel = null;
            if (!TextUtils.isEmpty(extra)) {
                channel = "A0000001";
                try {
                    // Example: extra {"publishChannel":"X1"} gives X1. A missing key makes
                    // optString return "", invalid JSON leaves the preset default, and an empty
                    // extra skips parsing; all three end in the default.
                    channel = new JSONObject(extra).optString("publishChannel");
                } catch (Exception e) {
                    // 解析失败时使用默认渠道号
                }
            }
            sAppInfo.publishChannel = TextUtils.isEmpty(channel) ? "A0000001" : channel;
        }

        return sAppInfo.publishChannel;
    }

    // 应用内容标识，即渠道号
    public static String getAppContactChannel() {
        if (sAppInfo.contactChannel == null) {
            sAppInfo.contactChannel = DeviceUtil.getAppContactChannel(sApplication);
        }

        return sAppInfo.contactChannel;
    }

    public static String getAppExtra() {
        if (sAppInfo.extra == null) {
            // getAppPublishChannel parses this string as a JSON object when it is not empty.
            sAppInfo.extra = DeviceUtil.getExtraInfo(sApplication);
        }

        return sAppInfo.extra;
    }

    public static String getUserAgent() {
        if(sAppInfo.userAgent == null) {
            sAppInfo.userAgent = DeviceUtil.getUserAgent(sApplication);
        }
        return sAppInfo.userAgent;
    }

    //设置商户信息
    public static void setMerchant(String merchant) {
        // Stored as given; uppercasing happens only in getMerchant.
        sAppInfo.merchant = merchant;
    }

    //获取商户信息
    public static String getMerchant() {
        // A null merchant reads as empty, and the result is uppercased with the default locale,
        // e.g. "shopA" becomes "SHOPA".
        String m = sAppInfo.merchant == null ? "" : sAppInfo.merchant;
        return m.toUpperCase();
    }

    public static boolean isDebug() {
        // Tests the FLAG_DEBUGGABLE bit of the installed app's flags; this is not cached.
        int debug = sApplication.getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE;
        return debug != 0;
    }

    public static String getMacAddress() {
        if (sDeviceInfo.macAddress == null) {
            sDeviceInfo.macAddress = DeviceUtil.getMacAddress(sApplication);
        }
        return sDeviceInfo.macAddress;
    }

    public static String getImei() {
        if (sDeviceInfo.imei == null) {
            sDeviceInfo.imei = DeviceUtil.getDeviceIMEI(sApplication);
        }

        return sDeviceInfo.imei;
    }

    public static String getImsi() {
        if (sDeviceInfo.imsi == null) {
            sDeviceInfo.imsi = DeviceUtil.getDeviceIMSI(sApplication);
        }

        return sDeviceInfo.imsi;
    }

    public static String getManufacturer() {
        if (sDeviceInfo.manufacturer == null) {
            sDeviceInfo.manufacturer = DeviceUtil.getManufacturer();
        }

        return sDeviceInfo.manufacturer;
    }

    public static String getPhoneModel() {
        if (sDeviceInfo.phoneModel == null) {
            sDeviceInfo.phoneModel = DeviceUtil.getDeviceModel();
        }

        return sDeviceInfo.phoneModel;
    }

    public static String getOsType() {
        if (sDeviceInfo.osType == null) {
            sDeviceInfo.osType = DeviceUtil.getPlatform();
        }

        return sDeviceInfo.osType;
    }

    public static String getOsVersion() {
        if (sDeviceInfo.osVersion == null) {
            sDeviceInfo.osVersion = DeviceUtil.getOsVersion();
        }

        return sDeviceInfo.osVersion;
    }

    public static String getRomDisplayName() {
        if (sDeviceInfo.romDisplayName == null) {
            sDeviceInfo.romDisplayName = DeviceUtil.getRomDisplayName();
        }

        return sDeviceInfo.romDisplayName;
    }

    public static int getScreenHeight() {
        // Screen size is cached on first read and never reset, so a later rotation or resize does
        // not refresh it.
        if (sDeviceInfo.screenHeight == UNINITIALIZED) {
            sDeviceInfo.screenHeight = DeviceUtil.getScreenHeight(sApplication);
        }

        return sDeviceInfo.screenHeight;
    }

    public static int getScreenWidth() {
        if (sDeviceInfo.screenWidth == UNINITIALIZED) {
            sDeviceInfo.screenWidth = DeviceUtil.getScreenWidth(sApplication);
        }

        return sDeviceInfo.screenWidth;
    }

    public static String getDeviceId() {
        if (sDeviceInfo.deviceId == null) {
            sDeviceInfo.deviceId = DeviceUtil.getDeviceId(sApplication);
        }

        return sDeviceInfo.deviceId;
    }

    public static int getMemorySize() {
        // Memory and disk sizes are kept in whatever unit DeviceUtil returns, as int, with -1
        // meaning unread.
        if (sDeviceInfo.totalMemorySize == UNINITIALIZED) {
            sDeviceInfo.totalMemorySize = DeviceUtil.getTotalMemory();
        }

        return sDeviceInfo.totalMemorySize;
    }

    public static int getDiskSize() {
        if (sDeviceInfo.totalDiskSize == UNINITIALIZED) {
            sDeviceInfo.totalDiskSize = DeviceUtil.getTotalDiskSize();
        }

        return sDeviceInfo.totalDiskSize;
    }

    public static String getIpAddress() {
        return DeviceUtil.getLocalIpAddress(sApplication);
    }

    public static String getNetType() {
        return DeviceUtil.getNetType(sApplication);
    }

    public static boolean isNetworkConnected() {
        return DeviceUtil.isNetworkConnected(sApplication);
    }

    // 是否正在通话
    public static boolean isCalling() {
        return DeviceUtil.isCalling(sApplication);
    }

    /**
     * 手机电池电量等级
     */
    public static int getBatteryLevel() {
        // Stays -1 until the first battery broadcast arrives; after that it holds the percentage
        // computed by the receiver.
        return sBatteryLevel;
    }

    public static String getSerial() {
        if (sDeviceInfo.serial == null) {
            sDeviceInfo.serial = DeviceUtil.getSerialNo();
        }

        return sDeviceInfo.serial;
    }

    public static String getAndroidId() {
        if (sDeviceInfo.androidId == null) {
            sDeviceInfo.androidId = DeviceUtil.getAndroidId(sApplication);
        }

        return sDeviceInfo.androidId;
    }

    public static String getCellLocation() {
        return DeviceUtil.getCellLocation(sApplication);
    }

    // 是否有sim卡
    public static boolean hasSim() {
        if (sDeviceInfo.hasSim == UNINITIALIZED) {
            // Storing RESULT_TRUE or RESULT_FALSE lets a false answer be cached too, which a plain
            // boolean field could not tell apart from unread.
            sDeviceInfo.hasSim = DeviceUtil.hasSim(sApplication) ? RESULT_TRUE : RESULT_FALSE;
        }

        return sDeviceInfo.hasSim == RESULT_TRUE;
    }

    /**
     * 获取设备电话号码
     */
    public static String getPhoneNo() {
        if (sDeviceInfo.phoneNo == null) {
            sDeviceInfo.phoneNo = DeviceUtil.getPhoneNo(sApplication);
        }

        return sDeviceInfo.phoneNo;
    }

    /**
     * 是否模拟器
     */
    public static boolean isEmulator() {
        if (sDeviceInfo.isEmulator == UNINITIALIZED) {
            // Same tri-state caching as hasSim.
            sDeviceInfo.isEmulator = DeviceUtil.isEmulator(sApplication) ? RESULT_TRUE : RESULT_FALSE;
        }

        return sDeviceInfo.isEmulator == RESULT_TRUE;
    }

    /**
     * 应用程序网络流量
     *
     * @return 接收与发送的字节数之和，单位KB
     */
    public static int getNetworkTraffic() {
        // Adds the bytes received and sent under this app's uid, then integer-divides by 1024
        // before the cast; e.g. 2,000,000 + 1,145,728 = 3,145,728 bytes gives 3072.
        return (int) ((TrafficStats.getUidRxBytes(android.os.Process.myUid()) + TrafficStats.getUidTxBytes
                (android.os.Process.myUid())) / 1024);
    }

    private static void registerBatteryReceiver() {

        IntentFilter batteryIntentFilter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current state is delivered right
        // after registration.
        batteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        //注册receiver
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Scales the raw level to 0–100 in float, then truncates; e.g. level 45 with scale
                // 50 gives 90. Missing extras default to level 0 and scale 100, giving 0.
                sBatteryLevel = (int) (100.0F * intent.getIntExtra
                        (BatteryManager.EXTRA_LEVEL, 0) / intent.getIntExtra
                        (BatteryManager.EXTRA_SCALE, 100));
            }
        };

        // Registered on the application context and not unregistered in this class, so updates
        // keep arriving for the life of the process.
        sApplication.registerReceiver(broadcastReceiver, batteryIntentFilter);
    }
}
