/*
 * Stand-in for the UnionPay TSM add-on SDK: request parameters
 */
package com.unionpay.tsmservice.request;

import com.unionpay.tsmservice.AppID;

public class AppDownloadApplyRequestParams {
    private AppID mAppID;
    private java.util.HashMap<String, String> mParams;

    public AppDownloadApplyRequestParams() {
    }

    public AppID getAppID() {
        return mAppID;
    }

    public void setAppID(AppID v) {
        mAppID = v;
    }

    public java.util.HashMap<String, String> getParams() {
        return mParams;
    }

    public void setParams(java.util.HashMap<String, String> v) {
        mParams = v;
    }
}
