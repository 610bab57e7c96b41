/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class GetAssociatedAppResult implements java.io.Serializable {
    private AppDetail mAppDetail;

    public GetAssociatedAppResult() {
    }

    public AppDetail getAppDetail() {
        return mAppDetail;
    }

    public void setAppDetail(AppDetail v) {
        mAppDetail = v;
    }
}
