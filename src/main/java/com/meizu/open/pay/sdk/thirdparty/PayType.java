/*
 * Lists the supported payment channels, each with a fixed code returned by getCode.
 */
package com.meizu.open.pay.sdk.thirdparty;

public enum PayType {
    // 支付方式
    ALIPAY("WAP_CLIENTALIPAY"),
    NOWPAY_WX("NOWPAY");


    private String code;

    private PayType(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

}
