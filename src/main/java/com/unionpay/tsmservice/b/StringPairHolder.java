/*
 * Parcelable model holding two strings. writeToParcel writes the first and then the second, and
 * CREATOR rebuilds the object by reading them in that order.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPairHolder extends BaseModel {
    public static final Parcelable.Creator<StringPairHolder> CREATOR = new StringPairHolderCreator();
    private String first;
    private String second;

    public StringPairHolder() {
    }

    public StringPairHolder(Parcel parcel) {
        // First string, then second, matching the write order exactly.
        this.first = parcel.readString();
        this.second = parcel.readString();
    }

    /**
     * Skips the base write. Since BaseModel writes nothing, the bytes equal those of a version
     * that calls it.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.first);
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
