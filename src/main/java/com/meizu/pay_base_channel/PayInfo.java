/*
 * Plain holder for the order id, payload and signature given to startPay and echoed back in every
 * PayCallback call.
 */
package com.meizu.pay_base_channel;

public class PayInfo {

    public String orderId;
    public String payload;
    public String signature;

    public PayInfo(String orderId, String payload, String signature) {
        this.orderId = orderId;
        this.payload = payload;
        this.signature = signature;
    }
}
