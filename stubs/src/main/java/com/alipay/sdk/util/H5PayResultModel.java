/*
 * Stand-in for the Alipay SDK: the answer of PayTask.h5Pay (result code, the page to return to).
 */
package com.alipay.sdk.util;

public class H5PayResultModel {

    private String resultCode = "";
    private String returnUrl = "";

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
