/*
 * Stand-in for the UnionPay TSM add-on SDK: data object
 */
package com.unionpay.tsmservice.data;

public class SmsAuthCode implements java.io.Serializable {
    private String mExpireNote;

    public SmsAuthCode() {
    }

    public String getExpireNote() {
        return mExpireNote;
    }

    public void setExpireNote(String v) {
        mExpireNote = v;
    }
}
