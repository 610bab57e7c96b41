/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class GetTransElementsResult implements java.io.Serializable {
    private TransElement[] mDebitElements;
    private TransElement[] mCreditElements;
    private TransElement[] mCommonElements;

    public GetTransElementsResult() {
    }

    public TransElement[] getDebitElements() {
        return mDebitElements;
    }

    public void setDebitElements(TransElement[] v) {
        mDebitElements = v;
    }

    public TransElement[] getCreditElements() {
        return mCreditElements;
    }

    public void setCreditElements(TransElement[] v) {
        mCreditElements = v;
    }

    public TransElement[] getCommonElements() {
        return mCommonElements;
    }
}
