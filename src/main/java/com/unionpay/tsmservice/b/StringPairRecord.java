/*
 * Parcelable model of two strings. writeToParcel writes them in order after the empty base part,
 * and CREATOR reads them back through the Parcel constructor.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPairRecord extends BaseModel {
    public static final Parcelable.Creator<StringPairRecord> CREATOR = new StringPairRecordCreator();
    private String first;
    private String second;

    public StringPairRecord() {
    }

    public StringPairRecord(Parcel parcel) {
        // Both fields are plain strings, so order alone tells them apart. It must match
        // writeToParcel.
        this.first = parcel.readString();
        this.second = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.first);
        // Written second, so it must be read second.
        parcel.writeString(this.second);
    }

    public String getFirst() {
        return this.first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return this.second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
