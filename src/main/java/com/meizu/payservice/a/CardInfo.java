/*
 * Card record built either from a database row or from explicit values; each constructor fills
 * only its own subset of fields, leaving the rest at null or zero.
 */
package com.meizu.payservice.a;

import android.database.Cursor;

/**
 * 卡票信息
 */
public class CardInfo {
    public String aid;
    public String name;
    public String number;
    public int balance;
    public int status;
    public int type;
    public String servicePhone;
    public String spId;
    public int fee;
    public String extData;
    public String orderNo;
    public int activateStatus;
    public String paymentChannel;

    /**
     * The cursor must already sit on a row; a missing column name makes getColumnIndexOrThrow
     * throw IllegalArgumentException. type, fee, servicePhone, spId, extData, orderNo and
     * paymentChannel stay unset.
     */
    public CardInfo(Cursor c) {
        this.aid = c.getString(c.getColumnIndexOrThrow("card_aid"));
        this.name = c.getString(c.getColumnIndexOrThrow("card_name"));
        this.status = c.getInt(c.getColumnIndexOrThrow("card_status"));
        this.balance = c.getInt(c.getColumnIndexOrThrow("card_balance"));
        this.number = c.getString(c.getColumnIndexOrThrow("card_number"));
        this.activateStatus = c.getInt(c.getColumnIndexOrThrow("activate_status"));
    }

    /**
     * number, balance, activateStatus and paymentChannel keep their defaults here.
     */
    public CardInfo(String cardAid, String cardName, int status, int fee, int cardType,
                    String servicePhone, String spId, String extData, String orderNo) {
        this.aid = cardAid;
        this.name = cardName;
        this.status = status;
        this.fee = fee;
        this.type = cardType;
        this.servicePhone = servicePhone;
        this.spId = spId;
        this.extData = extData;
        this.orderNo = orderNo;
    }
}
