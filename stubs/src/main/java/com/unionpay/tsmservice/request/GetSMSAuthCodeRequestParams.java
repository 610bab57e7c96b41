/*
 * Stand-in for the UnionPay TSM add-on SDK: request parameters
 */
package com.unionpay.tsmservice.request;

import com.unionpay.tsmservice.AppID;

public class GetSMSAuthCodeRequestParams {
    private AppID mAppID;
    private String mPan;
    private String mMsisdn;

    public GetSMSAuthCodeRequestParams() {
    }

    public AppID getAppID() {
        return mAppID;
    }

    public void setAppID(AppID v) {
        mAppID = v;
    }

    public String getPan() {
        return mPan;
    }

    public void setPan(String v) {
        mPan = v;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    public void setMsisdn(String v) {
        mMsisdn = v;
    }
}
