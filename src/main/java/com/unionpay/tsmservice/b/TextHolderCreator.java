package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TextHolder objects through their parcel constructor.
 */
final class TextHolderCreator implements Parcelable.Creator<TextHolder>
{
    public final TextHolder createFromParcel(Parcel parcel)
    {
        return new TextHolder(parcel);
    }

    public final TextHolder[] newArray(int size)
    {
        return new TextHolder[size];
    }
}
