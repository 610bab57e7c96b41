package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPairRecord extends BaseModel {
    public static final Parcelable.Creator<StringPairRecord> CREATOR = new StringPairRecordCreator();
    private String first;
    private String second;

    public StringPairRecord() {
    }

    /**
     * Reads first, then second, the order writeToParcel writes them. Both are strings, so
     * reversing one side would swap the values silently.
     */
    public StringPairRecord(Parcel paramParcel) {
        this.first = paramParcel.readString();
        this.second = paramParcel.readString();
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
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
