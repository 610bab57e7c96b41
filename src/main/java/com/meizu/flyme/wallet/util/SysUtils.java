/*
 * Static helpers used across the app: resource lookups by name, amount, size and speed formatting,
 * package and hardware checks, version string extraction, and starting installs, downloads and
 * intents parsed from JSON. Most methods use appContext, read from the application singleton when
 * the class loads, so the application must exist before first use. getAppVersionName and
 * getSystemVersionName cache their regex match in static fields.
 */
package com.meizu.flyme.wallet.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.meizu.flyme.wallet.WalletApplication;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysUtils {

    private static Context appContext = WalletApplication.getInstance().getAppContext();
    private static String displayVersion = "";
    private static String versionName;

    /**
     * Resolves the drawable named cate_<category>. getIdentifier gives 0 when no such resource
     * exists.
     */
    public static int getCategoryIconId(String category) {
        return getDrawableId("cate_" + category);
    }

    /**
     * Maps 1 to the spending title, 2 to income and every other value to custom. Each result is 0
     * if the named string resource is missing.
     */
    public static int getTypeTitleId(int type) {
        int resId = 0;
        if (type == 1) {
            resId = appContext.getResources().getIdentifier("spending", "string", "com.meizu.flyme.wallet");
        } else if (type == 2) {
            resId = appContext.getResources().getIdentifier("income", "string", "com.meizu.flyme.wallet");
        } else {
            resId = appContext.getResources().getIdentifier("custom", "string", "com.meizu.flyme.wallet");
        }
        return resId;
    }

    public static int getDrawableId(String name) {
        Resources res = appContext.getResources();
        return res.getIdentifier(name, "drawable", "com.meizu.flyme.wallet");
    }

    /**
     * Treats the argument as a string resource name. Falls back to returning the argument itself
     * when no resource matches or the lookup throws, so a missing translation shows the raw key.
     */
    public static String getLocalizedString(String s) {
        try {
            Resources res = appContext.getResources();
            int resId = res.getIdentifier(s, "string", "com.meizu.flyme.wallet");
            if (resId > 0)
                return appContext.getString(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return s;
    }


    /**
     * Zero returns the fixed "0.00". Other values use the default locale's grouping and decimal
     * separator with exactly two decimals, so 1234.5 becomes "1,234.50" in an English locale.
     */
    public static String formatAmount(double amount) {
        String formatted;
        if (amount == 0) {
            formatted = "0.00";
        } else {
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumIntegerDigits(1);
            formatted = numberFormat.format(amount);
        }
        return formatted;
    }

    /**
     * The thresholds are strict: 250000 is divided down to 25 and gives "25.00万", while exactly
     * 10000 stays "10,000.00" with no unit. Negative amounts are scaled the same way by magnitude.
     */
    public static String formatAmountWithUnit(double amount) {
        String formatted;
        if (amount == 0) {
            formatted = "0.00";
        } else {
            String unit = "";
            if (amount > 100000000 || amount < -100000000) {
                unit = "亿";
                amount = amount / 100000000;
            } else if (amount > 10000 || amount < -10000) {
                unit = "万";
                amount = amount / 10000;
            }
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumIntegerDigits(1);
            formatted = numberFormat.format(amount) + unit;
        }
        return formatted;
    }

    /**
     * Each unit is 1024 of the one below. KB values are rounded to whole numbers, so 1536 bytes
     * gives "2 KB" while 1.5 MiB gives "1.50 MB".
     */
    public static String formatFileSize(long size) {
        String fileSize;
        long K = 1024, MB = K * 1024, GB = MB * 1024;
        if (size >= GB) {
            fileSize = String.format("%.2f GB", (float) size / GB);
        } else if (size >= MB) {
            fileSize = String.format("%.2f MB", (float) size / MB);
        } else if (size >= K) {
            fileSize = String.format("%.0f KB", (float) size / K);
        } else {
            fileSize = String.format("%d B", size);
        }
        return fileSize;
    }

    /**
     * size is in bytes and time in milliseconds, and multiplying by 1000 gives bytes per second.
     * For example, 2097152 bytes in 500 ms gives 4194304, shown as "4.00 MB/S".
     */
    public static String formatTransferSpeed(long size, long time) {
        String speed;
        long K = 1024, MB = K * 1024, GB = MB * 1024;
        float speedSum = (float) size / time * 1000;
        if (speedSum >= GB) {
            speed = String.format("%.2f GB/S", speedSum / GB);
        } else if (speedSum >= MB) {
            speed = String.format("%.2f MB/S", speedSum / MB);
        } else if (speedSum >= K) {
            speed = String.format("%.0f KB/S", speedSum / K);
        } else {
            speed = String.format("%.0f B/S", speedSum);
        }
        return speed;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Queries with an intent that carries only the action, so any activity whose filter matches
     * that action counts.
     */
    public static boolean hasActivityForAction(String action) {
        PackageManager packageManager = appContext.getPackageManager();
        Intent intent = new Intent(action);
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        return activities.size() != 0;
    }

    public static boolean canResolveIntent(Intent intent) {
        return intent != null && appContext.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /**
     * A NameNotFoundException means the package is not installed and is only logged at debug
     * level.
     */
    public static boolean isPackageInstalled(String packageName) {
        boolean installed = false;
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(packageName, 0);
            installed = packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("SysUtils", "Package not found:" + packageName);
        }
        return installed;
    }

    /**
     * Returns 0 when the package is missing or any step throws. For the one package named below, a
     * versionCode of Integer.MAX_VALUE counts only if the first three characters of versionName
     * parse to 8.5 or more; otherwise 0 is returned.
     */
    public static int getPackageVersionCode(String packageName) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(packageName, 0);

            if ("com.eg.android.AlipayGphone".equals(packageName)) {
                if (packageInfo.versionCode == Integer.MAX_VALUE) {
                    float verName = Float.parseFloat(packageInfo.versionName.substring(0, 3));
                    if (verName < (float) 8.5) {
                        // versions below 8.5 report an unusable version code
                        return versionCode;
                    }
                }
            }

            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Extracts the first x.y.z group with one to three digits per part, so "3.2.10-beta" yields
     * "3.2.10". A match is cached in versionName. Without a match the method returns null and
     * repeats the lookup on the next call.
     */
    public static String getAppVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            try {
                Context context = com.meizu.flyme.wallet.WalletApplication.getInstance().getAppContext();
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (!TextUtils.isEmpty(pi.versionName)) {
                    final Pattern pattern = Pattern.compile("[0-9]\\d{0,2}\\.[0-9]\\d{0,2}\\.[0-9]\\d{0,2}");
                    final Matcher matcher = pattern.matcher(pi.versionName);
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
     * Applies the same x.y.z pattern to Build.DISPLAY and caches the match. When nothing matches
     * it returns an empty string and tries again next time.
     */
    public static String getSystemVersionName() {
        if (TextUtils.isEmpty(displayVersion)) {
            final Pattern pattern = Pattern.compile("[0-9]\\d{0,2}\\.[0-9]\\d{0,2}\\.[0-9]\\d{0,2}");
            final Matcher matcher = pattern.matcher(Build.DISPLAY);
            if (matcher.find()) {
                displayVersion = matcher.group();
            }
        }
        return displayVersion;
    }

    /**
     * Checks only that NFC hardware is present: an adapter that is switched off still counts,
     * unlike in isNfcEnabled.
     */
    public static boolean hasNfc() {
        NfcManager nfcManager = (NfcManager) appContext.getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = nfcManager.getDefaultAdapter();
        return adapter != null;
    }

    /**
     * True only when both packages are installed. The second package is checked only if the first
     * is present.
     */
    public static boolean hasWalletServices() {
        boolean choosenCardWalletApp = SysUtils.isPackageInstalled("com.meizu.cardwallet");
        boolean swServiceCardWalletApp = choosenCardWalletApp && SysUtils.isPackageInstalled("com.elterix.walletservice");
        if (choosenCardWalletApp && swServiceCardWalletApp) {
            return true;
        }
        return false;
    }

    public static boolean isMeizuPro5() {
        return Build.MODEL.contains("Pro 5") ||
                Build.MODEL.contains("PRO 5") ||
                Build.MODEL.contains("Pro_5") ||
                Build.MODEL.contains("PRO_5");
    }

    /**
     * Runs on the shared thread pool instead of AsyncTask's default serial executor, so several
     * runnables can execute at once.
     */
    public static void runInBackground(final Runnable runnable) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                runnable.run();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void installApk(Context ctx, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        ctx.startActivity(intent);
    }

    /**
     * Copies the WebView cookies for the URL into a request header so the download carries the
     * same session. The system DownloadManager then runs it and shows a notification that remains
     * after completion.
     */
    public static void downloadFile(String title, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.allowScanningByMediaScanner();
        request.setTitle(title);
        String cookie = CookieManager.getInstance().getCookie(url);
        request.addRequestHeader("cookie", cookie);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manger = (DownloadManager) (appContext.getSystemService(Context.DOWNLOAD_SERVICE));
        manger.enqueue(request);
    }

    /**
     * Returns false when external storage is not mounted. Otherwise it reports low when free space
     * is under 30 MiB, compared in KiB against 30720.
     */
    public static boolean isStorageLow() {
        boolean low = false;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }

        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        long availiableSize = availableBlocks * blockSize;
        if ((availiableSize / 1024) < (30 * 1024)) {
            low = true;
        }

        return low;
    }

    /**
     * Builds an intent from a JSON object with optional package, action, class and uri keys; empty
     * or missing keys are skipped. The class is bound to this app's own package through the
     * application context.
     */
    public static Intent parseIntentFromJson(String name) {
        Intent intent = new Intent();
        try {
            JSONObject object = new JSONObject(name);
            String packageName = object.optString("package");
            String action = object.optString("action");
            String klass = object.optString("class");
            String uriString = object.optString("uri");

            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }

            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }

            if (!TextUtils.isEmpty(klass)) {
                intent.setClassName(WalletApplication.getInstance().getAppContext(), klass);
            }

            if (!TextUtils.isEmpty(uriString)) {
                intent.setData(Uri.parse(uriString));
            }

            // intentParams may hold an array or its string form, because optString returns the
            // text in both cases and it is parsed again. Each entry needs name, value and type:
            // INTEGER values are parsed to int, STRING values stay text, and other types are
            // ignored.
            String intentParamString = object.optString("intentParams");

            if (!TextUtils.isEmpty(intentParamString)) {
                JSONArray intentParams = new JSONArray(intentParamString);
                for (int i = 0; i < intentParams.length(); i++) {
                    JSONObject o = intentParams.getJSONObject(i);
                    String key = o.getString("name");
                    String value = o.getString("value");
                    String type = o.getString("type");
                    if ("INTEGER".equals(type)) {
                        int iValue = Integer.parseInt(value);
                        intent.putExtra(key, iValue);
                    } else if ("STRING".equals(type)) {
                        intent.putExtra(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error stops parsing and the partly built intent is returned. A
            // NumberFormatException from an INTEGER value is not caught here and reaches the
            // caller.
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * Unlike hasNfc, uses the given context and also requires the adapter to be switched on.
     */
    public static boolean isNfcEnabled(Context context) {
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = nfcManager.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Looks the sensor up through the application context and only checks that a step counter
     * exists.
     */
    public static boolean hasStepCounter(Context context) {
        SensorManager sensorManager = (SensorManager)
                context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        return stepCounterSensor != null;
    }
}
