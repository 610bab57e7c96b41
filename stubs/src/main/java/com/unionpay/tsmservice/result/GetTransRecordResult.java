/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class GetTransRecordResult implements java.io.Serializable {
    private TransRecord[] mTransRecord;

    public GetTransRecordResult() {
    }

    public TransRecord[] getTransRecord() {
        return mTransRecord;
    }

    public void setTransRecord(TransRecord[] v) {
        mTransRecord = v;
    }
}
