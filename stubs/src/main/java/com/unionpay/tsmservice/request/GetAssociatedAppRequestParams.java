/*
 * Stand-in for the UnionPay TSM add-on SDK: request parameters
 */
package com.unionpay.tsmservice.request;

import com.unionpay.tsmservice.AppID;

public class GetAssociatedAppRequestParams {
    private String mEncryptPan;

    public GetAssociatedAppRequestParams() {
    }

    public String getEncryptPan() {
        return mEncryptPan;
    }

    public void setEncryptPan(String v) {
        mEncryptPan = v;
    }
}
