/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class GetCardInfoResult implements java.io.Serializable {
    private VirtualCardInfo[] mVirtualCardInfo;

    public GetCardInfoResult() {
    }

    public VirtualCardInfo[] getVirtualCardInfo() {
        return mVirtualCardInfo;
    }

    public void setVirtualCardInfo(VirtualCardInfo[] v) {
        mVirtualCardInfo = v;
    }
}
