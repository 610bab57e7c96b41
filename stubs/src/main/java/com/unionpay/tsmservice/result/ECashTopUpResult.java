/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class ECashTopUpResult implements java.io.Serializable {
    private String mBalance;
    private String mOverdraw;

    public ECashTopUpResult() {
    }

    public String getBalance() {
        return mBalance;
    }

    public void setBalance(String v) {
        mBalance = v;
    }

    public String getOverdraw() {
        return mOverdraw;
    }

    public void setOverdraw(String v) {
        mOverdraw = v;
    }
}
