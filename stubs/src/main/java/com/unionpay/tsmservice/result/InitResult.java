/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class InitResult implements java.io.Serializable {
    private UpdateInfo mUpdateInfo;

    public InitResult() {
    }

    public UpdateInfo getUpdateInfo() {
        return mUpdateInfo;
    }

    public void setUpdateInfo(UpdateInfo v) {
        mUpdateInfo = v;
    }
}
