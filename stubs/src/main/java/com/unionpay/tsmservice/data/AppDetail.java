/*
 * Stand-in for the UnionPay TSM add-on SDK: data object
 */
package com.unionpay.tsmservice.data;

public class AppDetail implements java.io.Serializable {
    private com.unionpay.tsmservice.AppID mAppID;
    private String mAppName;
    private String mAppProviderName;
    private String mAppDesc;
    private String mAppIcon;
    private String mApplyMode;
    private long mDownloadTimes;
    private String mPublishData;
    private String mPublishStatus;
    private AppStatus mStatus;
    private String mAppProviderLogo;
    private String mAppProviderAgreement;
    private String mUpAgreement;
    private String mServicePhone;
    private String mRechargeMode;
    private String mRechargeLowerLimit;
    private String mCardType;

    public AppDetail() {
    }

    public com.unionpay.tsmservice.AppID getAppID() {
        return mAppID;
    }

    public void setAppID(com.unionpay.tsmservice.AppID v) {
        mAppID = v;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String v) {
        mAppName = v;
    }

    public String getAppProviderName() {
        return mAppProviderName;
    }

    public void setAppProviderName(String v) {
        mAppProviderName = v;
    }

    public String getAppDesc() {
        return mAppDesc;
    }

    public void setAppDesc(String v) {
        mAppDesc = v;
    }

    public String getAppIcon() {
        return mAppIcon;
    }

    public void setAppIcon(String v) {
        mAppIcon = v;
    }

    public String getApplyMode() {
        return mApplyMode;
    }

    public void setApplyMode(String v) {
        mApplyMode = v;
    }

    public long getDownloadTimes() {
        return mDownloadTimes;
    }

    public String getPublishData() {
        return mPublishData;
    }

    public String getPublishStatus() {
        return mPublishStatus;
    }

    public void setPublishStatus(String v) {
        mPublishStatus = v;
    }

    public AppStatus getStatus() {
        return mStatus;
    }

    public void setStatus(AppStatus v) {
        mStatus = v;
    }

    public String getAppProviderLogo() {
        return mAppProviderLogo;
    }

    public String getAppProviderAgreement() {
        return mAppProviderAgreement;
    }

    public String getUpAgreement() {
        return mUpAgreement;
    }

    public String getServicePhone() {
        return mServicePhone;
    }

    public String getRechargeMode() {
        return mRechargeMode;
    }

    public String getRechargeLowerLimit() {
        return mRechargeLowerLimit;
    }

    public String getCardType() {
        return mCardType;
    }

    public void setCardType(String v) {
        mCardType = v;
    }
}
