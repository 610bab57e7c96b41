/*
 * Stand-in for the data-saving SDK's mobile data usage of one package (bytes received and sent).
 */
package com.opera.max.core.interop;

public class PackageMobileUsage {
    private final String packageName;
    private long responseBytes;
    private long requestBytes;

    public PackageMobileUsage(String packageName) {
        this.packageName = packageName;
    }

    /** Negative counts are refused. */
    public boolean addUsage(long response, long request) {
        if (response < 0 || request < 0) {
            return false;
        }
        responseBytes += response;
        requestBytes += request;
        return true;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getResponseBytes() {
        return responseBytes;
    }

    public long getRequestBytes() {
        return requestBytes;
    }
}
