package com.meizu.open.pay.sdk.order;

/**
 * 第三方支付订单
 */
public class PayOrder {

    public String orderInfo;

    public PayOrder(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
