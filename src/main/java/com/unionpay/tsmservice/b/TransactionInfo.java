/*
 * Parcelable model of a transaction: an AppID plus status, order id and amount strings.
 * writeToParcel writes them in a fixed order, and CREATOR reads them back in that order through
 * the Parcel constructor.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class TransactionInfo extends BaseModel {
    public static final Parcelable.Creator<TransactionInfo> CREATOR = new TransactionInfoCreator();
    private AppID appId;
    private String amount;
    private String orderId;
    /**
     * Status defaults to "0" for objects made with the no-argument constructor. The Parcel
     * constructor overwrites it with the value read.
     */
    private String status = "0";

    public TransactionInfo() {
    }

    public TransactionInfo(Parcel parcel) {
        this.appId = ((AppID) parcel.readParcelable(AppID.class.getClassLoader()));
        // Wire order is AppID, status, orderId, amount, which differs from the field declaration
        // order. This sequence must stay identical to writeToParcel.
        this.status = parcel.readString();
        this.orderId = parcel.readString();
        this.amount = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.appId, flags);
        // The three strings follow the AppID as status, orderId, amount. For example, a status of
        // "0" with orderId "A1" and amount "100" is written as those three strings in that order.
        parcel.writeString(this.status);
        parcel.writeString(this.orderId);
        parcel.writeString(this.amount);
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID appId) {
        this.appId = appId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        // The amount is kept and returned as text, not as a number.
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
