/*
 * Stand-in for the UnionPay TSM add-on SDK: data object
 */
package com.unionpay.tsmservice.data;

public class PhysicalCardInfo implements java.io.Serializable {
    private String mCardNo;
    private String mBankName;
    private String mCardType;
    private String mCardIcon;
    private String mBankLogo;
    private String mReferenceID;

    public PhysicalCardInfo() {
    }

    public String getCardNo() {
        return mCardNo;
    }

    public void setCardNo(String v) {
        mCardNo = v;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String v) {
        mBankName = v;
    }

    public String getCardType() {
        return mCardType;
    }

    public void setCardType(String v) {
        mCardType = v;
    }

    public String getCardIcon() {
        return mCardIcon;
    }

    public String getBankLogo() {
        return mBankLogo;
    }

    public String getReferenceID() {
        return mReferenceID;
    }

    public void setReferenceID(String v) {
        mReferenceID = v;
    }
}
