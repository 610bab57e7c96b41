/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class EncryptDataResult implements java.io.Serializable {
    private String[] mData;

    public EncryptDataResult() {
    }

    public String[] getData() {
        return mData;
    }

    public void setData(String[] v) {
        mData = v;
    }
}
