/*
 * Parcelable wrapper around a single string. writeToParcel writes it, and CREATOR reads it back
 * through the Parcel constructor.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

public class TextHolder extends BaseModel {
    public static final Parcelable.Creator<TextHolder> CREATOR = new TextHolderCreator();
    private String text;

    public TextHolder() {
    }

    public TextHolder(Parcel parcel) {
        this.text = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The empty base write leaves this string as the only content of the parcel.
        parcel.writeString(this.text);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
