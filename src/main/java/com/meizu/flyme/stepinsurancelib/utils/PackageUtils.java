package com.meizu.flyme.stepinsurancelib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getVersionCode(context, packageName) >= 0;
    }

    /**
     * @return the version code, or -1 when the package is not installed
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
