/*
 * Stand-in for the UnionPay TSM add-on SDK: data object
 */
package com.unionpay.tsmservice.data;

public class UpdateInfo implements java.io.Serializable {
    private String mType;
    private String mDownloadUrl;
    private String[] mDesc;

    public UpdateInfo() {
    }

    public String getType() {
        return mType;
    }

    public void setType(String v) {
        mType = v;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String[] getDesc() {
        return mDesc;
    }

    public void setDesc(String[] v) {
        mDesc = v;
    }
}
