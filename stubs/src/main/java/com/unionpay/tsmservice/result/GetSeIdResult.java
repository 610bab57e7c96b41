/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class GetSeIdResult implements java.io.Serializable {
    private String mSeId;

    public GetSeIdResult() {
    }

    public String getSeId() {
        return mSeId;
    }

    public void setSeId(String v) {
        mSeId = v;
    }
}
