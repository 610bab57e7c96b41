/*
 * Stand-in for the data-saving SDK's data usage interop: usage is kept per app package, so a
 * process name ("pkg:remote") counts for its package.
 */
package com.opera.max.core.interop;

public final class DataUsageInterop {
    private DataUsageInterop() {
    }

    public static String getInternalPackageName(String packageName) {
        int colon = packageName.indexOf(':');
        return colon < 0 ? packageName : packageName.substring(0, colon);
    }
}
