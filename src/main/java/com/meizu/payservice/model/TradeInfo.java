package com.meizu.payservice.model;

/**
 * One trade joined with its card, as the top-up detail shows it.
 */
public class TradeInfo {
    public String cardAid;
    public String cardName;
    public String cardNumber;
    public String servicePhone;
    public int cardType;
    public String orderNo;
    public int tradeType;
    public int amount;
    public long tradeTime;
    public int status;
    public String payChannel;
    public String payee;

    public TradeInfo(String cardAid, String cardName, String cardNumber, String servicePhone,
                     int cardType, String orderNo, int tradeType, int amount, long tradeTime,
                     int status, String payChannel) {
        this.cardAid = cardAid;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.servicePhone = servicePhone;
        this.cardType = cardType;
        this.orderNo = orderNo;
        this.tradeType = tradeType;
        this.amount = amount;
        this.tradeTime = tradeTime;
        this.status = status;
        this.payChannel = payChannel;
    }
}
