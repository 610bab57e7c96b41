package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPairHolder extends BaseModel {
    public static final Parcelable.Creator<StringPairHolder> CREATOR = new StringPairHolderCreator();
    private String first;
    private String second;

    public StringPairHolder() {
    }

    public StringPairHolder(Parcel paramParcel) {
        this.first = paramParcel.readString();
        this.second = paramParcel.readString();
    }

    /**
     * Writes first, then second, the order the parcel constructor reads them. The base writer is
     * not called, but it writes nothing, so the layout is the same.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.first);
        paramParcel.writeString(this.second);
    }

    public String getFirst() {
        return this.first;
    }

    public void setFirst(String paramString) {
        this.first = paramString;
    }

    public String getSecond() {
        return this.second;
    }

    public void setSecond(String paramString) {
        this.second = paramString;
    }
}
