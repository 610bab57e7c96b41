/*
 * Builds a fee record from an ApplyRecordEntity. The constructor copies the order number, AID,
 * payment channel and apply time, parses the amount, and translates the application status into a
 * trade status code. Fields start at -1 or null, so values the constructor does not fill, such as
 * amount_unit and ext_data, keep those markers until a setter runs. The result is serialized
 * through JsonUtil.toJson like the other entities.
 */
package com.meizu.cardwallet.data.flymedata;

import android.util.Log;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class TopupRecordEntity {
    private String order_no = null;
    private String card_aid = null;
    private int trade_category = -1;
    private String pay_channel = null;
    private String trade_time = null;
    private int trade_amount = -1;
    private int amount_unit = -1;
    private int trade_status = -1;
    private String ext_data = null;

    /**
     * Requires a non-null record with a non-null status, because switching on a null String throws
     * NullPointerException.
     */
    public TopupRecordEntity(ApplyRecordEntity applyRecordEntity) {
        this.order_no = applyRecordEntity.get_orderNo();
        this.card_aid = applyRecordEntity.get_aid();
        // Always TRADE_CATEGORY_FEE (0) here; top-up and delete-card categories can only come from
        // set_trade_category.
        this.trade_category = FlymeDataConstants.TRADE_CATEGORY_FEE;
        this.pay_channel = applyRecordEntity.get_paymentChannel();
        this.trade_time = applyRecordEntity.get_applyTime();
        try{
            // For money "1500" this stores 1500; "15.00" or null throws NumberFormatException,
            // which the catch turns into -1 with a warning log.
            this.trade_amount = Integer.parseInt(applyRecordEntity.get_money());
        }catch (Exception e){
            this.trade_amount = -1;
            Log.w("TopupRecordEntity", e.getMessage());
        }

        // Only three application statuses get their own trade status: "2005" (personalization
        // failed) maps to PAYED (2), "6000" (refund requested) to APPLYED_REFUND (3) and "9000"
        // (applied) to FINISH (0). Every other code, including payment success "3002", falls
        // through to UNPAY (1) after an info log.
        switch (applyRecordEntity.get_status()) {
            case FlymeDataConstants.VAL_STATUS_APPLY_PERSON_FAILED:
                this.trade_status = FlymeDataConstants.TRADE_STATUS_PAYED;
                break;
            case FlymeDataConstants.VAL_STATUS_APPLY_REFUND:
                this.trade_status = FlymeDataConstants.TRADE_STATUS_APPLYED_REFUND;
                break;
            case FlymeDataConstants.VAL_STATUS_APPLED:
                this.trade_status = FlymeDataConstants.TRADE_STATUS_FINISH;
                break;
            default:
                Log.i("TopupRecordEntity", "applyRecordEntity.get_status() = " + applyRecordEntity.get_status());
                this.trade_status = FlymeDataConstants.TRADE_STATUS_UNPAY;
                break;
        }
    }

    public final String get_orderNo() {
        return this.order_no;
    }

    public final void set_order_no(String orderNo) {
        this.order_no = orderNo;
    }

    public final String get_card_aid() {
        return this.card_aid;
    }

    public final void set_card_aid(String cardAid) {
        this.card_aid = cardAid;
    }

    public final int get_trade_category() {
        return this.trade_category;
    }

    public final void set_trade_category(int tradeCategory) {
        this.trade_category = tradeCategory;
    }

    public final String get_pay_channel() {
        return this.pay_channel;
    }

    public final void set_pay_channel(String payChannel) {
        this.pay_channel = payChannel;
    }

    public final String get_trade_time() {
        return this.trade_time;
    }

    public final void set_trade_time(String tradeTime) {
        this.trade_time = tradeTime;
    }

    public final int get_trade_amount() {
        return this.trade_amount;
    }

    public final void set_trade_amount(int tradeAmount) {
        this.trade_amount = tradeAmount;
    }

    public final int get_retryCount() {
        return this.amount_unit;
    }

    public final void set_retryCount(int amountUnit) {
        this.amount_unit = amountUnit;
    }

    public final int get_trade_status() {
        return this.trade_status;
    }

    public final void set_trade_status(int tradeStatus) {
        this.trade_status = tradeStatus;
    }

    public final String get_ext_data() {
        return this.ext_data;
    }

    public final void set_ext_data(String extData) {
        this.ext_data = extData;
    }

    @Override
    public String toString() {
        return this.toString(false);
    }

    public String toString(boolean debug) {
        return JsonUtil.toJson(this, debug);
    }

}
