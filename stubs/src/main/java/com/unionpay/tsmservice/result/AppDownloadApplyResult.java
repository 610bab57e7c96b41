/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class AppDownloadApplyResult implements java.io.Serializable {
    private PhysicalCardInfo mPhysicalCardInfo;

    public AppDownloadApplyResult() {
    }

    public PhysicalCardInfo getPhysicalCardInfo() {
        return mPhysicalCardInfo;
    }

    public void setPhysicalCardInfo(PhysicalCardInfo v) {
        mPhysicalCardInfo = v;
    }
}
