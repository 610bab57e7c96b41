/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class GetDefaultCardResult implements java.io.Serializable {
    private String mDefaultCard;

    public GetDefaultCardResult() {
    }

    public String getDefaultCard() {
        return mDefaultCard;
    }

    public void setDefaultCard(String v) {
        mDefaultCard = v;
    }
}
