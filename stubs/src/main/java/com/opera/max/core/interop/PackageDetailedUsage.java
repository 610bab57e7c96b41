/*
 * Stand-in for the data-saving SDK's data usage of one package split by network (total, mobile, WiFi).
 */
package com.opera.max.core.interop;

public class PackageDetailedUsage {
    private final String packageName;
    private long totalBytes;
    private long mobileBytes;
    private long wiFiBytes;

    public PackageDetailedUsage(String packageName) {
        this.packageName = packageName;
    }

    /** Negative counts are refused. */
    public boolean addUsage(long total, long mobile, long wiFi) {
        if (total < 0 || mobile < 0 || wiFi < 0) {
            return false;
        }
        totalBytes += total;
        mobileBytes += mobile;
        wiFiBytes += wiFi;
        return true;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getMobileBytes() {
        return mobileBytes;
    }

    public long getWiFiBytes() {
        return wiFiBytes;
    }
}
