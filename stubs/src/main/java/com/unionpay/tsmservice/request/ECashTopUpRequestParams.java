/*
 * Stand-in for the UnionPay TSM add-on SDK: request parameters
 */
package com.unionpay.tsmservice.request;

import com.unionpay.tsmservice.AppID;

public class ECashTopUpRequestParams {
    private AppID mAppID;
    private String mAmount;
    private String mType;
    private String mEncrpytPin;

    public ECashTopUpRequestParams() {
    }

    public AppID getAppID() {
        return mAppID;
    }

    public void setAppID(AppID v) {
        mAppID = v;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String v) {
        mAmount = v;
    }

    public String getType() {
        return mType;
    }

    public void setType(String v) {
        mType = v;
    }

    public String getEncrpytPin() {
        return mEncrpytPin;
    }

    public void setEncrpytPin(String v) {
        mEncrpytPin = v;
    }
}
