/*
 * Stand-in for the UnionPay TSM add-on SDK: data object
 */
package com.unionpay.tsmservice.data;

public class TransRecord implements java.io.Serializable {
    private String mTransAmount;
    private String mTransTime;
    private String mTransType;
    private String mMerchantName;

    public TransRecord() {
    }

    public String getTransAmount() {
        return mTransAmount;
    }

    public void setTransAmount(String v) {
        mTransAmount = v;
    }

    public String getTransTime() {
        return mTransTime;
    }

    public void setTransTime(String v) {
        mTransTime = v;
    }

    public String getTransType() {
        return mTransType;
    }

    public void setTransType(String v) {
        mTransType = v;
    }

    public String getMerchantName() {
        return mMerchantName;
    }

    public void setMerchantName(String v) {
        mMerchantName = v;
    }
}
