/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class GetSeAppListResult implements java.io.Serializable {
    private SeAppListItem[] mSeAppList;

    public GetSeAppListResult() {
    }

    public SeAppListItem[] getSeAppList() {
        return mSeAppList;
    }

    public void setSeAppList(SeAppListItem[] v) {
        mSeAppList = v;
    }
}
