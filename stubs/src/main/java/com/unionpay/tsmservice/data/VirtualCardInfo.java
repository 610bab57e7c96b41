/*
 * Stand-in for the UnionPay TSM add-on SDK: data object
 */
package com.unionpay.tsmservice.data;

public class VirtualCardInfo implements java.io.Serializable {
    private com.unionpay.tsmservice.AppID mAppID;
    private String mCardNo;
    private String mBalance;
    private String mReferenceID;
    private String mValidDate;
    private String mCardType;
    private String mCVN2;

    public VirtualCardInfo() {
    }

    public com.unionpay.tsmservice.AppID getAppID() {
        return mAppID;
    }

    public void setAppID(com.unionpay.tsmservice.AppID v) {
        mAppID = v;
    }

    public String getCardNo() {
        return mCardNo;
    }

    public void setCardNo(String v) {
        mCardNo = v;
    }

    public String getBalance() {
        return mBalance;
    }

    public void setBalance(String v) {
        mBalance = v;
    }

    public String getReferenceID() {
        return mReferenceID;
    }

    public void setReferenceID(String v) {
        mReferenceID = v;
    }

    public String getValidDate() {
        return mValidDate;
    }

    public void setValidDate(String v) {
        mValidDate = v;
    }

    public String getCardType() {
        return mCardType;
    }

    public void setCardType(String v) {
        mCardType = v;
    }

    public String getCVN2() {
        return mCVN2;
    }
}
