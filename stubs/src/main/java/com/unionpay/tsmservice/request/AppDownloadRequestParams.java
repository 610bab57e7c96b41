/*
 * Stand-in for the UnionPay TSM add-on SDK: request parameters
 */
package com.unionpay.tsmservice.request;

import com.unionpay.tsmservice.AppID;

public class AppDownloadRequestParams {
    private AppID mAppID;
    private String mAppName;

    public AppDownloadRequestParams() {
    }

    public AppID getAppID() {
        return mAppID;
    }

    public void setAppID(AppID v) {
        mAppID = v;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String v) {
        mAppName = v;
    }
}
