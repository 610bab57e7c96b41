/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class GetAppListResult implements java.io.Serializable {
    private AppDetail[] mAppList;

    public GetAppListResult() {
    }

    public AppDetail[] getAppList() {
        return mAppList;
    }

    public void setAppList(AppDetail[] v) {
        mAppList = v;
    }
}
