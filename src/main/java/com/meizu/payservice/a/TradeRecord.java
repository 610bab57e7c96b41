/*
 * Holder for one trade history row: order number, card AID, pay channel, a long time value, an
 * integer amount and the order status.
 */
package com.meizu.payservice.a;

public class TradeRecord {
    public String orderNo;
    public String cardAid;
    public String payChannel;
    public long time;
    public int amount;
    public int status; // 订单状态

    public TradeRecord(String orderNo, String cardAid, String payChannel, long time, int amount, int status) {
        this.orderNo = orderNo;
        this.cardAid = cardAid;
        this.payChannel = payChannel;
        this.time = time;
        this.amount = amount;
        this.status = status;
    }
}
