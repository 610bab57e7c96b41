/*
 * Stand-in for the UnionPay TSM add-on SDK: request parameters
 */
package com.unionpay.tsmservice.request;

import com.unionpay.tsmservice.AppID;

public class GetTransElementsRequestParams {
    private AppID mAppID;
    private String mTransType;

    public GetTransElementsRequestParams() {
    }

    public AppID getAppID() {
        return mAppID;
    }

    public void setAppID(AppID v) {
        mAppID = v;
    }

    public String getTransType() {
        return mTransType;
    }

    public void setTransType(String v) {
        mTransType = v;
    }
}
