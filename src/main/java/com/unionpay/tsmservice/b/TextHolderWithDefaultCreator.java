package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TextHolderWithDefault objects through their parcel constructor.
 */
final class TextHolderWithDefaultCreator implements Parcelable.Creator<TextHolderWithDefault>
{
    public final TextHolderWithDefault createFromParcel(Parcel parcel)
    {
        return new TextHolderWithDefault(parcel);
    }

    public final TextHolderWithDefault[] newArray(int size)
    {
        return new TextHolderWithDefault[size];
    }
}
