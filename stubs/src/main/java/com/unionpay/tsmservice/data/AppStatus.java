/*
 * Stand-in for the UnionPay TSM add-on SDK: data object
 */
package com.unionpay.tsmservice.data;

public class AppStatus implements java.io.Serializable {
    private String mStatus;

    public AppStatus() {
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String v) {
        mStatus = v;
    }
}
