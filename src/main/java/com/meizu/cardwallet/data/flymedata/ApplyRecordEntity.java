/*
 * Describes one card application: payment channel, apply time, order number, AID, status, amount,
 * card number and a retry count. The fields are exposed through plain accessors and serialized
 * with JsonUtil.toJson. TopupRecordEntity's constructor reads most of these fields to build a fee
 * record, so their formats matter there.
 */
package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class ApplyRecordEntity {
    private String paymentChannel;
    private String applyTime;
    private String orderNo;
    private String aid;
    /**
     * TopupRecordEntity switches on this value with String equality against the VAL_STATUS codes,
     * so it must not be null when that constructor runs.
     */
    private String status;
    /**
     * Kept as a String that TopupRecordEntity parses with Integer.parseInt: "1500" becomes 1500,
     * while "15.00" or null becomes -1.
     */
    private String money;
    private String cardNo;
    /**
     * Primitive, so it reads as 0 until set_retryCount is called.
     */
    private int retryCount;

    public final String get_aid() {
        return this.aid;
    }

    public final void set_aid(String aid) {
        this.aid = aid;
    }

    public final String get_cardNo() {
        return this.cardNo;
    }

    public final void set_cardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final String get_orderNo() {
        return this.orderNo;
    }

    public final void set_orderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final String get_status() {
        return this.status;
    }

    public final void set_status(String status) {
        this.status = status;
    }

    public final String get_money() {
        return this.money;
    }

    public final void set_money(String money) {
        this.money = money;
    }

    public final String get_paymentChannel() {
        return this.paymentChannel;
    }

    public final void set_paymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public final String get_applyTime() {
        return this.applyTime;
    }

    public final void set_applyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public final int get_retryCount() {
        return this.retryCount;
    }

    public final void set_retryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public String toString() {
        return toString(false);
    }

    public String toString(boolean debug) {
        return JsonUtil.toJson(this, debug);
    }
}
