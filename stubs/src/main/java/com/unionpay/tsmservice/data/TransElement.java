/*
 * Stand-in for the UnionPay TSM add-on SDK: data object
 */
package com.unionpay.tsmservice.data;

public class TransElement implements java.io.Serializable {
    private String mName;
    private String mHint;
    private String mLabel;
    private String mType;
    private String mVerfyRule;
    private boolean mMustShow;

    public TransElement() {
    }

    public String getName() {
        return mName;
    }

    public void setName(String v) {
        mName = v;
    }

    public String getHint() {
        return mHint;
    }

    public void setHint(String v) {
        mHint = v;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String v) {
        mLabel = v;
    }

    public String getType() {
        return mType;
    }

    public void setType(String v) {
        mType = v;
    }

    public String getVerfyRule() {
        return mVerfyRule;
    }

    public void setVerfyRule(String v) {
        mVerfyRule = v;
    }

    public boolean isMustShow() {
        return mMustShow;
    }

    public void setMustShow(boolean v) {
        mMustShow = v;
    }
}
