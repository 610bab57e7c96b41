/*
 * Stand-in for the UnionPay TSM add-on SDK: result object handed to ITsmCallback.onResult under "result"
 */
package com.unionpay.tsmservice.result;

import com.unionpay.tsmservice.data.*;

public class GetSMSAuthCodeResult implements java.io.Serializable {
    private SmsAuthCode mSmsAuthCode;

    public GetSMSAuthCodeResult() {
    }

    public SmsAuthCode getSmsAuthCode() {
        return mSmsAuthCode;
    }

    public void setSmsAuthCode(SmsAuthCode v) {
        mSmsAuthCode = v;
    }
}
