/*
 * Static helpers built around the application context. They cover resource lookup by name,
 * locale-aware amount formatting, package and intent checks, device identifiers, storage and
 * sensor queries, and location. appContext is taken once from the WalletApplication instance when
 * the class is first loaded. Resource names are resolved against the package
 * "com.meizu.flyme.wallet". Location comes either from the system network provider's last cached
 * fix or from a blocking AMapLocationUtil request.
 */
package com.meizu.flyme.wallet.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.amap.api.location.AMapLocation;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.hybrid.util.DeviceUtil;

import java.io.File;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Set once by the static initializer and shared by the resource, package, NFC and download
     * helpers.
     */
    private static Context appContext;
    /**
     * Cached by getAppVersion after the first successful match. It stays null when nothing
     * matches, so the lookup repeats on later calls.
     */
    private static String versionName;
    /**
     * Cached by getSystemVersion. The empty start value makes the first call run the match.
     */
    private static String buildVersion = "";

    static{
        appContext = WalletApplication.getInstance().getAppContext();
    }

    public static int getCategoryDrawableId(String category) {
        return getDrawableId("cate_" + category);
    }

    /**
     * Type 1 maps to "cate_daily_necessities" and any other type to "cate_income".
     */
    public static int getCategoryIconId(int type) {
        return getCategoryDrawableId(type == 1 ? "daily_necessities" : "income");
    }

    /**
     * Type 1 gives "daily_expenditure" or "spending" depending on isExpenditure, type 2 gives
     * "income", and anything else gives "custom". getIdentifier returns 0 when no string has that
     * name.
     */
    public static int getTypeTitleId(int type, boolean isExpenditure) {
        String key;
        if (type == 1) {
            key = isExpenditure ? "daily_expenditure" : "spending";
        } else if (type == 2) {
            key = "income";
        } else {
            key = "custom";
        }
        return appContext.getResources().getIdentifier(key, "string", "com.meizu.flyme.wallet");
    }

    /**
     * getIdentifier returns 0 rather than throwing when no drawable has that name.
     */
    public static int getDrawableId(String imgName) {
        int id=appContext.getResources().getIdentifier(imgName, "drawable", "com.meizu.flyme.wallet");
        return id;
    }

    /**
     * Falls back to the key itself when no string resource matches, so a missing entry shows the
     * raw key, such as "week_3".
     */
    public static String getLocalizedString(String key) {
        try {
            int resid = appContext.getResources().getIdentifier(key, "string", "com.meizu.flyme.wallet");
            if (resid > 0) {
                key = appContext.getString(resid);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Zero short-circuits to "0.00". Other values use the default locale's grouping with exactly
     * two decimals and NumberFormat's default half-even rounding, e.g. 1234.5 gives "1,234.50" in
     * an English locale.
     */
    public static String formatAmount(double value) {
        String amount = "0.00";
        if (value != 0.00) {
            NumberFormat nfCurrency = NumberFormat.getInstance();
            nfCurrency.setMinimumFractionDigits(2);
            nfCurrency.setMaximumFractionDigits(2);
            nfCurrency.setMinimumIntegerDigits(1);
            amount = nfCurrency.format(value);
        }
        return amount;
    }

    public static String formatAmountCompact(double value) {
        if (Locale.CHINA.equals(Locale.getDefault())) {
            return formatAmountChinese(value);
        } else {
            return formatAmountEnglish(value);
        }
    }

    /**
     * Truncates toward zero by default. Magnitudes of 100000000 or more are shown in 亿 with two
     * decimals. Values above 10000 are shown in 万 with two decimals, or with none once the scaled
     * value reaches 1000. Smaller amounts switch to half-up rounding. For example, 123456 becomes
     * "12.34万" and 12345678 becomes "1,234万".
     */
    private static String formatAmountChinese(double value) {
        NumberFormat nfCurrency = NumberFormat.getInstance();
        nfCurrency.setRoundingMode(RoundingMode.DOWN);
        nfCurrency.setMinimumFractionDigits(2);
        nfCurrency.setMaximumFractionDigits(2);
        nfCurrency.setMinimumIntegerDigits(1);
        String amount = "0.00";
        if (value != 0.00) {
            String unit = "";
            // The 亿 test uses >= while the 万 test uses a strict >, so exactly 10000 stays unscaled
            // as "10,000.00".
            if ((value >= 100000000) || (value <= -100000000)) {
                unit = "亿";
                value = value / 100000000;
            } else if ((value > 10000) || (value < -10000)) {
                unit = "万";
                value = value / 10000;
                nfCurrency.setMinimumFractionDigits((value>=1000)?0:2);
                nfCurrency.setMaximumFractionDigits((value>=1000)?0:2);
            } else {
                nfCurrency.setRoundingMode(RoundingMode.HALF_UP);
            }
            amount = nfCurrency.format(value) + unit;
        }
        return amount;
    }

    /**
     * Same truncating scheme, with B for magnitudes of 1000000000 or more and M for 1000000 or
     * more, both kept to two decimals. For example, 2567000 gives "2.56M", while 999.999 rounds
     * half-up to "1,000.00".
     */
    private static String formatAmountEnglish(double value) {
        NumberFormat nfCurrency = NumberFormat.getInstance();
        nfCurrency.setRoundingMode(RoundingMode.DOWN);
        nfCurrency.setMinimumFractionDigits(2);
        nfCurrency.setMaximumFractionDigits(2);
        nfCurrency.setMinimumIntegerDigits(1);
        String amount = "0.00";
        if (value != 0.00) {
            String unit = "";
            if ((value >= 1000000000) || (value <= -1000000000)) {
                unit = "B";
                value = value / 1000000000;
            } else if (((value >= 1000000)) || (value <= -1000000)) {
                unit = "M";
                value = value / 1000000;
            } else {
                nfCurrency.setRoundingMode(RoundingMode.HALF_UP);
            }
            amount = nfCurrency.format(value) + unit;
        }
        return amount;
    }

    /**
     * True when at least one activity declares a filter for this bare action; the intent carries
     * no data or category.
     */
    public static boolean isActionHandled(String action) {
        PackageManager packageManager = appContext.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(new Intent(action), PackageManager.GET_INTENT_FILTERS);

        return activities.size() != 0;
    }

    /**
     * A null intent and an intent with no resolving activity both give false.
     */
    public static boolean canResolveIntent(Intent intent) {
        if (intent == null || appContext.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }

        return true;
    }

    /**
     * A missing package throws NameNotFoundException, which is logged and turned into false.
     */
    public static boolean isPackageInstalled(String pkg) {
        boolean installed = false;
        try {
            PackageInfo pi = appContext.getPackageManager().getPackageInfo(pkg, 0);
            if (pi != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("SysUtils", "Package not found:" + pkg);
        }

        return installed;
    }

    /**
     * Keeps only the first three-part numeric run, with one to three digits per part, from
     * versionName. For example, "4.2.10-beta" gives "4.2.10". A name with no such run leaves the
     * result null.
     */
    public static String getAppVersion() {
        if (TextUtils.isEmpty(versionName)) {
            PackageInfo packageInfo;
            try {
                Context context = WalletApplication.getInstance().getAppContext();
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (!TextUtils.isEmpty(packageInfo.versionName)) {
                    Pattern pattern = Pattern.compile("[0-9]\\d{0,2}\\.[0-9]\\d{0,2}\\.[0-9]\\d{0,2}");
                    Matcher matcher = pattern.matcher(packageInfo.versionName);
                    if (matcher.find()) {
                        versionName = matcher.group();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * Applies the same three-part pattern to Build.DISPLAY. With no match it returns an empty
     * string and tries again on the next call.
     */
    public static String getSystemVersion() {
        if (TextUtils.isEmpty(buildVersion)) {
            Pattern pattern = Pattern.compile("[0-9]\\d{0,2}\\.[0-9]\\d{0,2}\\.[0-9]\\d{0,2}");
            Matcher matcher = pattern.matcher(android.os.Build.DISPLAY);
            if (matcher.find()) {
                buildVersion = matcher.group();
            }
        }
        return buildVersion;
    }

    /**
     * A null default adapter is taken to mean the device reports no NFC hardware.
     */
    public static boolean hasNfc(){
        NfcManager nfcManager = (NfcManager) appContext.getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        if(nfcAdapter == null) return false;
        return true;
    }

    /**
     * Both packages must be installed; if either one is missing the result is false.
     */
    public static boolean isWalletInstalled() {
        return isPackageInstalled("com.meizu.cardwallet") &&
                isPackageInstalled("com.elterix.walletservice");
    }

    /**
     * Adds the cookies the WebView CookieManager holds for this URL to the request. It also keeps
     * the system notification visible after the download completes.
     */
    public static void downloadFile(String title, String downloadUrl) {
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.allowScanningByMediaScanner();
        request.setTitle(title);
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(downloadUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    /**
     * Low means external storage is mounted and has under 30720 KB free. For example, 7000 free
     * blocks of 4096 bytes is 28000 KB, so it counts as low. Unmounted storage reports not low.
     */
    public static boolean isStorageLow() {
        boolean sExternalStorageSufficient = true;
        String sz = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sz)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            long availaleSize = availableBlocks * blockSize / 1024;
            // 30M
            if ((availaleSize) < 1024 * 30) {
                sExternalStorageSufficient = false;
            }
        }
        return !sExternalStorageSufficient;
    }

    /**
     * Expects a JSON object with optional package, action, class and uri fields, plus
     * "intentParams" holding an array of {name, value, type}. INTEGER adds an int extra, STRING
     * adds a string extra, and other types are skipped. A JSON error stops parsing but still
     * returns the partly filled Intent. Empty input returns a bare Intent.
     */
    public static Intent parseIntent(String intent) {
        Intent intentObj = new Intent();
        if (!TextUtils.isEmpty(intent)) {
            try {
                JSONObject intentParam = new JSONObject(intent);
                String intentPkg = intentParam.optString("package");
                String intentAction = intentParam.optString("action");
                String intentClass = intentParam.optString("class");
                String intentUri = intentParam.optString("uri");
                if (!TextUtils.isEmpty(intentPkg)) {
                    intentObj.setPackage(intentPkg);
                }
                if (!TextUtils.isEmpty(intentAction)) {
                    intentObj.setAction(intentAction);
                }
                if (!TextUtils.isEmpty(intentClass)) {
                    // setClassName with the app context takes the package name from that context,
                    // so class must name a component inside this app.
                    intentObj.setClassName(WalletApplication.getInstance().getAppContext(), intentClass);
                }
                if (!TextUtils.isEmpty(intentUri)) {
                    intentObj.setData(Uri.parse(intentUri));
                }
                String intentParams = intentParam.optString("intentParams");
                if (!TextUtils.isEmpty(intentParams)) {
                    JSONArray paramsArray = new JSONArray(intentParams);
                    for (int i = 0; i < paramsArray.length(); i++) {
                        JSONObject obj = paramsArray.getJSONObject(i);
                        String key = obj.getString("name");
                        String value = obj.getString("value");
                        String type = obj.getString("type");
                        if ("INTEGER".equals(type)) {
                            intentObj.putExtra(key, Integer.parseInt(value));
                        } else if ("STRING".equals(type)) {
                            intentObj.putExtra(key, value);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return intentObj;
    }

    /**
     * Uses the caller's context rather than appContext.
     */
    public static boolean isNfcEnabled(Context context){
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        return nfcAdapter.isEnabled();
    }

    /**
     * True only if the sensor service reports a default step counter sensor.
     */
    public static boolean hasStepCounter(Context context) {
        boolean hasStepCounter = false;

        SensorManager sensorManager = (SensorManager) context.getApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        if (sensor != null) {
            hasStepCounter = true;
        }
        return hasStepCounter;
    }

    /**
     * Returns -1 for an empty name or for a package that is not installed.
     */
    public static int getVersionCode(Context context, String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = null;
            try {
                pi = pm.getPackageInfo(pkgName, 0);
                return pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Returns an empty string instead of null when the telephony manager gives no device id.
     */
    public static String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) WalletApplication.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);

        return telephonyManager.getDeviceId() != null ? telephonyManager.getDeviceId() : "";
    }

    /**
     * Returns an empty string instead of null when no subscriber id is available.
     */
    public static String getSubscriberId() {
        TelephonyManager telephonyManager = (TelephonyManager) WalletApplication.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);

        return telephonyManager.getSubscriberId() != null ? telephonyManager.getSubscriberId() : "";
    }

    public static String getDeviceUuid() {
        return DeviceUtil.getWifiMacAddress(WalletApplication.getInstance().getAppContext());
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceSerial() {
        return Build.SERIAL;
    }

    /**
     * MATCH_DEFAULT_ONLY limits matches to activities that accept the default category, the set
     * startActivity would consider.
     */
    public static boolean hasActivityFor(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Uses only the network provider's last cached fix, formatted as latitude then longitude with
     * six decimals, e.g. "22.543096, 114.057865". Returns null when the context, the service or
     * both location permissions are missing, or when no fix is cached. Exceptions are logged and
     * also give null.
     */
    @SuppressLint("DefaultLocale")
    public static String getNetworkLocation(Context pContext) {
        String location = null;
        try {
            if (pContext != null) {
                LocationManager lm = (LocationManager) pContext.getSystemService(Context.LOCATION_SERVICE);
                if (lm != null) {
                    if (ActivityCompat.checkSelfPermission(pContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(pContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if(loc != null) {
                            double lat = loc.getLatitude();
                            double lon = loc.getLongitude();
                            location = String.format("%.6f, %.6f", lat, lon);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logWarn("Exception : " + e.toString() + " - Cause: " + e.getCause());
        }
        return location;
    }

    /**
     * Blocks the calling thread for up to 10 seconds through a fresh AMapLocationUtil. It returns
     * JSON with longitude and latitude as strings, or null when no fix arrives.
     */
    public static String getLocationJson(Context ctx) {
        final AMapLocation aMapLocation = new AMapLocationUtil(ctx).getLocationSync();
        if(aMapLocation != null) {
            try {
                JSONObject locJson = new JSONObject();
                locJson.put("longitude", String.valueOf(aMapLocation.getLongitude()));
                locJson.put("latitude", String.valueOf(aMapLocation.getLatitude()));
                return locJson.toString();
            }catch(Exception ignored) {
                LogUtils.logDebug(ignored.getMessage());
            }
        }
        return null;
    }
}
