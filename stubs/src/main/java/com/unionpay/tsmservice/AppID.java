/*
 * Stand-in for the UnionPay TSM add-on SDK: an applet id with its version.
 */
package com.unionpay.tsmservice;

public class AppID {
    private final String mAid;
    private final String mVersion;

    public AppID(String aid, String version) {
        mAid = aid;
        mVersion = version;
    }

    public String getAppAid() {
        return mAid;
    }

    public String getAppVersion() {
        return mVersion;
    }
}
