/*
 * Holds the order_info string returned with the credential and the app's own order number, both
 * set by PayService.
 */
package com.velrodor.threeparty.pay;

final class AlipayOrder {

    public String orderInfo = "";
    public String outTradeNo;

    public AlipayOrder() {

    }

    public AlipayOrder(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
