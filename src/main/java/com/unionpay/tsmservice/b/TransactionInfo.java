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
     * The "0" default applies only to the no-arg constructor. The parcel constructor replaces it
     * with whatever was sent, including null.
     */
    private String status = "0";

    public TransactionInfo() {
    }

    /**
     * Read order is app id, status, order id, amount, matching writeToParcel. All three are
     * strings, so a mismatch would swap values without any error.
     */
    public TransactionInfo(Parcel paramParcel) {
        this.appId = ((AppID) paramParcel.readParcelable(AppID.class.getClassLoader()));
        this.status = paramParcel.readString();
        this.orderId = paramParcel.readString();
        this.amount = paramParcel.readString();
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeParcelable(this.appId, paramInt);
        paramParcel.writeString(this.status);
        paramParcel.writeString(this.orderId);
        paramParcel.writeString(this.amount);
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID paramAppID) {
        this.appId = paramAppID;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String paramString) {
        this.status = paramString;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String paramString) {
        this.orderId = paramString;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String paramString) {
        this.amount = paramString;
    }
}
