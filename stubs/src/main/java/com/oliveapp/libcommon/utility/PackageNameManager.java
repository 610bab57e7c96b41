/* Stand-in for the face SDK's (com.oliveapp) package-name holder: the package its resources are looked up in. */
package com.oliveapp.libcommon.utility;

public class PackageNameManager {

    private static String sPackageName;

    public static boolean isPackageNameSet() {
        return sPackageName != null;
    }

    public static void setPackageName(String packageName) {
        sPackageName = packageName;
    }

    public static String getPackageName() {
        return sPackageName;
    }
}
