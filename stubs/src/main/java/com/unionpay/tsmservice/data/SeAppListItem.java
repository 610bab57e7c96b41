/*
 * Stand-in for the UnionPay TSM add-on SDK: data object
 */
package com.unionpay.tsmservice.data;

public class SeAppListItem implements java.io.Serializable {
    private AppDetail mAppDetail;
    private VirtualCardInfo mVirtualCardInfo;

    public SeAppListItem() {
    }

    public AppDetail getAppDetail() {
        return mAppDetail;
    }

    public void setAppDetail(AppDetail v) {
        mAppDetail = v;
    }

    public VirtualCardInfo getVirtualCardInfo() {
        return mVirtualCardInfo;
    }

    public void setVirtualCardInfo(VirtualCardInfo v) {
        mVirtualCardInfo = v;
    }
}
