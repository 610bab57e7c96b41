/*
 * Holder pairing an order number and card AID with a trade status and an integer amount.
 */
package com.meizu.payservice.a;

public class TradeInfo {
    public String orderNo;
    public String cardAid;
    public int tradeStatus;
    public int tradeAmount;

    public TradeInfo(String orderNo, String cardAid, int tradeStatus, int tradeAmount) {
        this.orderNo = orderNo;
        this.cardAid = cardAid;
        this.tradeStatus = tradeStatus;
        this.tradeAmount = tradeAmount;
    }
}
