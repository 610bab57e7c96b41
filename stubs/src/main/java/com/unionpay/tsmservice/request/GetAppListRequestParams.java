/*
 * Stand-in for the UnionPay TSM add-on SDK: request parameters
 */
package com.unionpay.tsmservice.request;

import com.unionpay.tsmservice.AppID;

public class GetAppListRequestParams {
    private String[] mStatus;
    private String mKeyword;

    public GetAppListRequestParams() {
    }

    public String[] getStatus() {
        return mStatus;
    }

    public void setStatus(String[] v) {
        mStatus = v;
    }

    public String getKeyword() {
        return mKeyword;
    }
}
