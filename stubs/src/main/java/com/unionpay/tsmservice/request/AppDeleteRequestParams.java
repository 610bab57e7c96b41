/*
 * Stand-in for the UnionPay TSM add-on SDK: request parameters
 */
package com.unionpay.tsmservice.request;

import com.unionpay.tsmservice.AppID;

public class AppDeleteRequestParams {
    private AppID mAppID;
    private java.util.Map mParams;

    public AppDeleteRequestParams() {
    }

    public AppID getAppID() {
        return mAppID;
    }

    public void setAppID(AppID v) {
        mAppID = v;
    }

    public java.util.Map getParams() {
        return mParams;
    }

    public void setParams(java.util.Map v) {
        mParams = v;
    }
}
