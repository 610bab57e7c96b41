/*
 * Models one wallet card as mutable state plus a set of abstract operations that each card type
 * implements. Identity fields (card number, AID, type, code, name) and order or payment fields
 * (promotion flag, amount, channel, Flyme ID, payment result) are shared with subclasses and
 * callers through plain fields and final accessors. Most of these fields are public, so callers
 * can write them directly as well as through setters. Card operations return an int code and fill
 * a caller-supplied result array, leaving all card-specific behaviour to subclasses.
 */
package com.meizu.cardwallet.data;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.cardwallet.exception.CardException;
import com.meizu.cardwallet.buscard.snbutils.GetOrdernoResponse;

/**
 * Base for one wallet card. It holds shared identity, order and payment fields and leaves
 * card-specific operations to subclasses.
 */
public abstract class Card {
    /**
     * Private, so only this class logs under it, and in the code shown only setPaymentMoney does;
     * subclasses change it only through prependTag.
     */
    private String logTag = "BusCard";

    /**
     * Prefixes on every call, so prependTag("Szt:") gives "Szt:BusCard", and a second call stacks
     * another prefix.
     */
    protected void prependTag(String tag) {
        logTag = tag + logTag;
    }

    /**
     * Only the context is set here; every other field keeps its initializer until a setter or
     * direct write changes it.
     */
    protected Card(Context context) {
        this.context = context;
    }

    /**
     * Public fields let callers bypass the setters, so a direct write to paymentMoney skips the
     * debug log in setPaymentMoney.
     */
    public Context context;

    public String cardNo;

    public String type = null;

    public String aid;

    protected String cplc;

    /**
     * No accessor exists for this flag, so only subclasses and same-package code can read or
     * change it.
     */
    protected boolean alreadyPaid = false;

    protected String cardName;

    public String cardCode;

    public boolean defaultCard = false;

    /**
     * Defaults until a setter replaces them: promotion flag "0", payment money "1", payment
     * channel "02".
     */
    public String promotionFlag = "0";

    public String paymentMoney = "1";

    protected String flymeID = null;
    protected String paymentChannel = "02";

    /**
     * Accessors are final, so subclasses cannot change how these fields are read or written.
     */
    public final String getFlymeID() {
        return flymeID;
    }

    public final void setFlymeID(String flymeID) {
        this.flymeID = flymeID;
    }

    public final void setPromotionFlag(String promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    public final String getPromotionFlag() {
        return promotionFlag;
    }

    public final String getPaymentChannel() {
        return paymentChannel;
    }

    public final void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    protected boolean paymentResult = false;

    public final boolean getPaymentResult() {
        return paymentResult;
    }

    public final void setPaymentResult(boolean paymentResult) {
        this.paymentResult = paymentResult;
    }

    public final String getAid() {
        return this.aid;
    }

    public final String getType() {
        return type;
    }

    /**
     * Protected setter, but type is also a public field, so outside code can still change it by
     * direct assignment.
     */
    protected final void setType(String type) {
        this.type = type;
    }

    public final String getPaymentMoney() {
        return paymentMoney;
    }

    public final void setPaymentMoney(String paymentMoney) {
        // The value is logged before assignment and only when Constants.D is true; the assignment
        // itself always runs.
        if (Constants.D)
            Log.d(logTag, "setPaymentMoney: paymentMoney = " + paymentMoney);

        this.paymentMoney = paymentMoney;
    }


    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final String getCardNo() {
        return this.cardNo;
    }

    public final String getCardName() {
        return cardName;
    }

    /**
     * Stays "0000" until setCardStatus is called.
     */
    private String cardStatus = "0000";

    public final void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public final String getCardStatus() {
        return cardStatus;
    }

    public abstract String getCardInsState();

    public abstract void setPayType(String payType);

    public abstract int getApplyCardFee(Object[] result);

    public abstract boolean isDefault() throws CardException;

    /**
     * Each of these operations returns an int code. The result array is an out-slot the
     * implementation can fill for the caller.
     */
    public abstract int applyCard(ICardWalletCallback callback, IProgressCallback progressCallback,
            Object[] result);

    public abstract int eCashTopup(ICardWalletCallback callback, IProgressCallback progressCallback,
            Object[] result);

    public abstract int applyRefund(Object[] result);

    public abstract int deleteCard(ICardWalletCallback callback, IProgressCallback progressCallback,
            Object[] result);

    public abstract Bundle[] buildTransElements(String cardType);

    public abstract void setOrdernoResponse(GetOrdernoResponse response);

    public abstract GetOrdernoResponse getOrdernoResponse();

    public abstract String getCplc();
}
