/*
 * Parcelable wrapper around one string that starts as empty rather than null. writeToParcel sends
 * it, and CREATOR restores it through the Parcel constructor.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

public class TextHolderWithDefault extends BaseModel {
    public static final Parcelable.Creator<TextHolderWithDefault> CREATOR = new TextHolderWithDefaultCreator();
    /**
     * An object from the no-argument constructor returns "" from getText until setText is called.
     */
    private String text = "";

    public TextHolderWithDefault() {
    }

    public TextHolderWithDefault(Parcel parcel) {
        // Replaces the default with whatever was written. If null was written, text becomes null
        // here.
        this.text = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
