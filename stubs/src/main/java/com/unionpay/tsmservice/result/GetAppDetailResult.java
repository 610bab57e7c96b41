/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class GetAppDetailResult implements java.io.Serializable {
    private AppDetail mAppDetail;

    public GetAppDetailResult() {
    }

    public AppDetail getAppDetail() {
        return mAppDetail;
    }

    public void setAppDetail(AppDetail v) {
        mAppDetail = v;
    }
}
