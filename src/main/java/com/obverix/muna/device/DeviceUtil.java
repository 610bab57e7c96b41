package com.obverix.muna.device;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obverix.biodetector.R;
import com.obverix.muna.base.utils.FileUtil;
import com.obverix.muna.base.utils.Utility;
import com.obverix.muna.logger.MuLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    private static final String SHAREPREFERENCE_NAME = "device";
    private static final String SHAREPREFERENCE_KEY = "device_id";

    private static final String DEVICE_FILE_NAME = "device";

    /**
     * Stored id files longer than this many chars are ignored rather than read. The 32-char
     * generated id fits.
     */
    private static final int MAX_LEN = 50;

    /**
     * Checks whether this app's own package holds the permission at the time of the call.
     */
    public static boolean checkPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        boolean has = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(permission, context.getPackageName()));
        return has;
    }

    @SuppressWarnings("deprecation")
    public static String getMacAddress(Context context) {
        String mac;

        mac = getMacAddressFirstWay(context);
        // A fallback runs only while the result is empty or one of the two placeholder addresses.
        // Different ways return different cases, so the final toUpperCase makes them match. If
        // every way fails, the result is "".
        if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00") || mac.equals("00:00:00:00:00:00")) {
            mac = getMacAddressSecondWay(context);
        }
        if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00") || mac.equals("00:00:00:00:00:00")) {
            mac = getMacAddressThirdWay(context);
        }
        if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00") || mac.equals("00:00:00:00:00:00")) {
            mac = getMacAddressFourthWay(context);
        }

        if (mac == null) {
            mac = "";
        }
        return mac.toUpperCase();
    }

    public static String getMacAddressFirstWay(Context context) {
        if (!checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return null;
        }

        WifiManager wifiMgr = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            return null;
        }

        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }

        return wifiInfo.getMacAddress();
    }

    public static String getMacAddressSecondWay(Context context) {
        if (!checkPermission(context, Manifest.permission.INTERNET)) {
            return null;
        }

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the interface named wlan0 is considered. If it reports no hardware address,
                // the search stops with null instead of trying other interfaces.
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null)
                    return null;

                // only the first six bytes form the mac address
                return String.format("%02x:%02x:%02x:%02x:%02x:%02x",
                        bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5]);
            }
        }
        catch (Exception ex) {}

        return null;
    }

    public static String getMacAddressThirdWay(Context context) {
        try {
            // try to calculate the mac address based on ipv6 link local address: FE80::Xxxx:xxxx:xxxx:xxxx
            // the interface id is the mac address with FF:FE inserted in the middle
            byte[] ipArray = getIpv6Address(context);
            // getIpv6Address returns the first non-loopback IPv6 address of any interface, in
            // enumeration order. It may not belong to wlan0 or be link-local, so the prefix test
            // below is the only filter.
            if (ipArray == null) {
                return null;
            }

            // The address is used only if it is a 16-byte fe80:: link-local address with ff:fe at
            // bytes 11 and 12. Any other IPv6 address returns null.
            if (ipArray.length == 16 &&
                    (byte)0xFE == ipArray[0] && (byte)0x80 == ipArray[1] &&
                    (byte)0xFF == ipArray[11] && (byte)0xFE == ipArray[12]) {

                byte[] macBytes = new byte[6];
                // Byte 8 of the IPv6 address has its 0x02 bit flipped back. For example,
                // fe80::0211:22ff:fe33:4455 gives 00:11:22:33:44:55.
                macBytes[0] = (byte)(ipArray[8] ^ 0x02); // flip the universal/local bit
                macBytes[1] = ipArray[9];
                macBytes[2] = ipArray[10];
                macBytes[3] = ipArray[13];
                macBytes[4] = ipArray[14];
                macBytes[5] = ipArray[15];

                StringBuilder res1 = new StringBuilder();
                res1.append(String.format("%02x", macBytes[0]));
                for (int i = 1; i < macBytes.length; ++i) {
                    res1.append(String.format(":%02x", macBytes[i]));
                }

                return res1.toString();
            }
        }
        catch (Exception ex) {}

        return null;
    }

    public static String getMacAddressFourthWay(Context context) {
        try {
            String mac = FileUtil.readFileToString("/sys/class/net/wlan0/address");
            if (mac != null) {
                mac = mac.trim().toUpperCase();
                // The check runs after uppercasing, so lowercase file content still matches.
                // Anything that is not six colon-separated hex pairs gives null.
                if (mac.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}")) { // check the valid of mac format
                    return mac;
                }
            }
        }
        catch (Exception ex) {}

        return null;
    }


    public static String getDeviceIMEI(Context context) {
        if (!checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }

        TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tMgr == null) {
            return "";
        }

        String imei = tMgr.getDeviceId();
        if (imei == null) {
            imei = "";
        }

        return imei.toUpperCase();
    }

    public static String getDeviceIMSI(Context context) {
        if (!checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }

        TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tMgr == null) {
            return "";
        }

        String imsi = tMgr.getSubscriberId();
        if (imsi == null) {
            imsi = "";
        }

        return imsi.toUpperCase();
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getRomDisplayName() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAppVersionName(Context context) {
        String version = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            MuLog.warn(TAG, "Cannot get app version name", e);
        }

        if (version == null) {
            version = "";
        }
        return version.toUpperCase();
    }

    public static int getAppVersionCode(Context context) {
        // -1 means the package lookup failed.
        int versionCode = -1;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            MuLog.warn(TAG, "Cannot get app version code", e);
        }
        return versionCode;
    }

    public static String getAppContactChannel(Context context) {
        String channel = "";
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any meta-data type is accepted through toString. The result is uppercased, and ""
            // when the key is absent.
            Object extra = appInfo.metaData == null ? null : appInfo.metaData.get("contactChannel");
            if (extra != null) {
                channel = extra.toString();
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            MuLog.warn(TAG, "Cannot get app contact channel!", e);
        }

        if (channel == null) {
            channel = "";
        }
        return channel.toUpperCase();
    }


    public static String getExtraInfo(Context context) {
        return MuiltPack.getAppExtra(context, "appvendor.example");
    }

    public static String getUserAgent(Context context) {
        String webUA = null;
        // From API 17 the default agent is read statically. Older versions build a WebView to
        // obtain it. The result has the form "<web agent> <app agent>/<VERSIONNAME>", with the
        // version uppercased.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webUA = WebSettings.getDefaultUserAgent(context);
        }
        else {
            WebView webView = new WebView(context);
            webUA = webView.getSettings().getUserAgentString();
        }

        String muUA = context.getString(R.string.muna_user_agent);
        return  webUA + " " + muUA + "/" + DeviceUtil.getAppVersionName(context);
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getPlatform() {
        return "Android";
    }

    // return: WIFI, MOBILE-2G, MOBILE-3G, MOBILE-4G, MOBILE-UNKNOWN(only when it failed to get network type of mobile), NONE(not connected), OTHER, "" (failed to get network status)
    public static String getNetType(Context context) {
        String type = "";

        if (!checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return type;
        }

        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return type;
        }

        NetworkInfo activeNet = connMgr.getActiveNetworkInfo();
        if (activeNet == null) {
            return type;
        }

        // The connection state is checked before the type, so a known but disconnected network
        // reports NONE. "" means no permission, no manager or no active network, which is distinct
        // from NONE.
        if (!activeNet.isConnected()) {
            type = "NONE";
        }
        else if (activeNet.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "WIFI";
        }
        else if (activeNet.getType() == ConnectivityManager.TYPE_WIMAX) {
            type = "MOBILE-4G";
        }
        else {
            boolean isMobile = false;
            switch (activeNet.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    isMobile = true;
                    break;

                default:
                    break;
            }

            // Only the TYPE_MOBILE variants consult the telephony network type. Any other
            // connected type is OTHER.
            if (isMobile) {
                TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tMgr == null) {
                    return "MOBILE-UNKNOWN";
                }

                switch (tMgr.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = "MOBILE-2G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        type = "MOBILE-3G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = "MOBILE-4G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        type = "MOBILE-UNKNOWN";
                        break;
                }
            }
            else {
                type = "OTHER";
            }
        }

        return type;
    }

    public static boolean isNetworkConnected(Context context) {
        if (!checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }

        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }

        NetworkInfo activeNet = connMgr.getActiveNetworkInfo();
        return activeNet != null && activeNet.isConnected();
    }

    public static byte[] getIpv6Address(Context context) {
        if (!checkPermission(context, Manifest.permission.INTERNET)) {
            return null;
        }

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            }

            while (interfaces.hasMoreElements()) {
                NetworkInterface netIf = interfaces.nextElement();

                Enumeration<InetAddress> addresses = netIf.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address) {
                        return inetAddress.getAddress();
                    }
                }
            }
        }
        catch (Exception ex) {
            MuLog.warn(TAG, "Cannot get local ipaddress", ex);
        }

        return null;
    }

    public static String getLocalIpAddress(Context context) {
        if (!checkPermission(context, Manifest.permission.INTERNET)) {
            return "";
        }

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }

            while (interfaces.hasMoreElements()) {
                NetworkInterface netIf = interfaces.nextElement();

                Enumeration<InetAddress> addresses = netIf.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (Exception ex) {
            MuLog.warn(TAG, "Cannot get local ipaddress", ex);
        }

        return "";
    }

    public static int getTotalMemory() {
        int memSize = -1;
        BufferedReader br = null;
        try {
            // The first line of /proc/meminfo is read, for example "MemTotal:   3809132 kB". The
            // text between ':' and 'k' is parsed, giving 3809132 in kB. The result is -1 on any
            // failure or unexpected format.
            br = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            String memStr = br.readLine();
            if (!TextUtils.isEmpty(memStr)) {
                // Lowercasing lets the unit be found whether it is written "kB" or "KB".
                memStr = memStr.toLowerCase(Locale.US);
                int memsubStrStart = memStr.indexOf(':');
                int memsubStrEnd = memStr.indexOf('k');
                if (memsubStrStart != -1 && memsubStrEnd != -1) {
                    memSize = Integer.parseInt(memStr.substring(memsubStrStart + 1, memsubStrEnd)
                            .trim());
                }
            }
        }
        catch (Exception e) {
            memSize = -1;
        }
        finally {
            if (br != null) {
                try {
                    br.close();
                }
                catch (IOException e) {
                }
            }
        }

        return memSize;
    }

    public static int getTotalDiskSize() {
        int totalMemory = -1;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            // The total is in KiB. For example, a block size of 4096 with 1,000,000 blocks gives
            // 4,000,000. The result is -1 when external storage is not mounted.
            long memSize = (blockSize * totalBlocks);
            totalMemory = (int)(memSize / 1024);
        }
        return totalMemory;
    }

    /**
     * The id is kept in two copies. A new id is generated only when both are empty. A single
     * missing copy is refilled from the other. When both exist, the internal copy wins and a
     * differing external copy is left as it is.
     */
    public static String getDeviceId(Context context) {
        // This read can itself fall back to shared preferences and write that value into the
        // internal file before it returns.
        String deviceIdFromInternal = readDeviceIdFromInternalFile(context);
        String deviceIdFromExternal = readDeviceIdFromExternalFile(context);
        String deviceId = null;

        if (TextUtils.isEmpty(deviceIdFromInternal) && TextUtils.isEmpty(deviceIdFromExternal)) {
            deviceId = generateDeviceId();
            writeDeviceIdToExternalFile(context, deviceId);
            writeDeviceIdToInternalFile(context, deviceId);
        }
        else {
            if (TextUtils.isEmpty(deviceIdFromExternal)) {
                deviceId = deviceIdFromInternal;
                writeDeviceIdToExternalFile(context, deviceId);
            }
            else if (TextUtils.isEmpty(deviceIdFromInternal)) {
                deviceId = deviceIdFromExternal;
                writeDeviceIdToInternalFile(context, deviceId);
            }
            else {
                deviceId = deviceIdFromInternal;
            }
        }

        return deviceId;
    }

    public static boolean isCalling(Context context) {
        TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tMgr == null) {
            return false;
        }
        // Only OFFHOOK counts as a call. A ringing phone returns false.
        return (tMgr.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK);
    }

    public static String getSerialNo() {
        String serial = Build.SERIAL;
        serial = serial == null ? "" : serial;
        return serial.toUpperCase();
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        androidId = androidId == null ? "" : androidId;
        return androidId.toUpperCase();
    }

    public static String getPhoneNo(Context context) {
        if (!checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }

        TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tMgr == null) {
            return "";
        }

        String phoneNumber = tMgr.getLine1Number();
        if (phoneNumber == null) {
            phoneNumber = "";
        }

        // Unlike the other telephony getters, the number is not uppercased. It is "" when
        // unavailable.
        return phoneNumber;
    }

    public static boolean hasSim(Context context) {
        TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tMgr == null) {
            return false;
        }

        // Every state other than ABSENT counts as having a SIM, including unknown and locked
        // states.
        return tMgr.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }

    public static boolean isEmulator(Context context) {
        if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk") ) {
            return true;
        }
        TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tMgr == null) {
            return false;
        }
        // Without READ_PHONE_STATE this returns "", so the all-zero IMEI test can only pass when
        // the permission is held.
        String imei = getDeviceIMEI(context);
        if (imei != null && imei.equals("000000000000000")) {
            return true;
        }
        return false;
    }

    public static String getCellLocation(Context context) {
        TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tMgr == null) {
            return "";
        }

        // Without coarse location the result is "". When a location exists, its toString form is
        // returned as is.
        if (!checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return "";
        }

        CellLocation cellLocation = tMgr.getCellLocation();
        if (cellLocation == null) {
            return "";
        }

        String cellInfo = cellLocation.toString();
        return cellInfo;
    }

    private static String generateDeviceId() {
        // A UUID is 36 chars including 4 hyphens, so this gives 32 uppercase hex chars.
        String deviceId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return deviceId;
    }

    private static String readDeviceIdFromInternalFile(Context context) {
        String deviceId = null;
        String fileName = FileUtil.getInternalStableDir() + DEVICE_FILE_NAME;
        FileReader reader = null;
        try {
            File file = new File(fileName);
            if (file.exists()) {
                int len = (int)(file.length());
                if (len <= MAX_LEN) {
                    reader = new FileReader(file);
                    char[] chars = new char[len];
                    reader.read(chars, 0, len);
                    deviceId = String.valueOf(chars);
                }
            }
        }
        catch (Exception ex) {
            MuLog.error(TAG, "Faied to read device id from " + fileName, ex);
        }
        finally {
            Utility.closeSilently(reader);
        }

        // fall back to the id kept in shared preferences and migrate it to the file
        if (deviceId == null) {
            SharedPreferences sp = context.getSharedPreferences(
                    SHAREPREFERENCE_NAME, Context.MODE_PRIVATE);
            deviceId = sp.getString(SHAREPREFERENCE_KEY, "");
            if (deviceId.length() > 0) {
                writeDeviceIdToInternalFile(context, deviceId);
            }
        }
        return deviceId;
    }

    private static String readDeviceIdFromExternalFile(Context context) {
        // Unlike the internal reader, this returns "" rather than null when nothing is read.
        String deviceId = "";

        // The external copy is read and written only with WRITE_EXTERNAL_STORAGE granted and
        // storage mounted. Otherwise the id lives only in internal storage and preferences.
        if (!checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return deviceId;
        }

        String stat = Environment.getExternalStorageState();
        if (!stat.equals(Environment.MEDIA_MOUNTED)) {
            return deviceId;
        }

        String fileName = Environment.getExternalStorageDirectory()
                .getAbsoluteFile()
                + File.separator
                + "appvendor"
                + File.separator
                + DEVICE_FILE_NAME;
        FileReader reader = null;
        try {
            File file = new File(fileName);
            if (file.exists()) {
                int len = (int)(file.length());
                if (len <= MAX_LEN) {
                    reader = new FileReader(file);
                    char[] chars = new char[len];
                    reader.read(chars, 0, len);
                    deviceId = String.valueOf(chars);
                }
            }
        }
        catch (Exception ex) {
            MuLog.error(TAG, "Faied to read device id from " + fileName, ex);
        }
        finally {
            Utility.closeSilently(reader);
        }
        return deviceId;
    }

    private static void writeDeviceIdToInternalFile(Context context, String deviceId) {
        String deviceFilePath = FileUtil.getInternalStableDir() + DEVICE_FILE_NAME;
        FileWriter writer = null;
        try {
            File deviceFile = new File(deviceFilePath);

            // A freshly created parent cannot contain the file, so the directory check runs only
            // when the parent already existed. A directory sitting at the file path is removed
            // recursively before writing. The file is overwritten, not appended.
            if (!deviceFile.getParentFile().exists()) {
                if (!deviceFile.getParentFile().mkdirs()) {
                    return;
                }
            }
            else if (deviceFile.exists() && deviceFile.isDirectory() && !deleteFolder(deviceFilePath)) {
                MuLog.error(TAG, deviceFilePath + " is directory, and delete it failed!");
                return;
            }

            writer = new FileWriter(deviceFile, false);
            writer.write(deviceId);
        }
        catch (IOException ex) {
            MuLog.error(TAG, "Failed to write device to " + deviceFilePath, ex);
        }
        finally {
            Utility.closeSilently(writer);
        }
    }

    private static void writeDeviceIdToExternalFile(Context context, String deviceId) {
        if (!checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        String stat = Environment.getExternalStorageState();
        if (!stat.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        String deviceFilePath = Environment.getExternalStorageDirectory()
                .getAbsoluteFile()
                + File.separator
                + "appvendor"
                + File.separator
                + DEVICE_FILE_NAME;
        FileWriter writer = null;
        try {
            File deviceFile = new File(deviceFilePath);

            if (!deviceFile.getParentFile().exists()) {
                if (!deviceFile.getParentFile().mkdirs()) {
                    return;
                }
            }
            else if (deviceFile.exists() && deviceFile.isDirectory() && !deleteFolder(deviceFilePath)) {
                MuLog.error(TAG, deviceFilePath + " is directory, and delete it failed!");
                return;
            }

            writer = new FileWriter(deviceFile, false);
            writer.write(deviceId);
        }
        catch (IOException ex) {
            MuLog.error(TAG, "Failed to write device to " + deviceFilePath, ex);
        }
        finally {
            Utility.closeSilently(writer);
        }
    }

    /**
     * Returns false if the path is not an existing directory. Children are deleted first because a
     * non-empty directory cannot be deleted. It stops at the first failure, which can leave a
     * partly deleted tree.
     */
    private static boolean deleteFolder(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        if (!file.exists() || !file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (String tempStr : tempList) {
            temp = new File(file, tempStr);
            if (temp.isFile()) {
                if (!temp.delete()) {
                    return flag;
                }
            }
            if (temp.isDirectory()) {
                // 先删除子文件夹里面的文件
                if (!deleteFolder(temp.getPath())) {
                    return flag;
                }
            }
        }
        flag = file.delete();
        return flag; // 删除文件夹
    }

}
