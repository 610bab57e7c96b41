package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TextHolderWithDefault objects through their parcel constructor.
 */
final class TextHolderWithDefaultCreator implements Parcelable.Creator<TextHolderWithDefault>
{
    public final TextHolderWithDefault createFromParcel(Parcel paramParcel)
    {
        return new TextHolderWithDefault(paramParcel);
    }

    public final TextHolderWithDefault[] newArray(int paramInt)
    {
        return new TextHolderWithDefault[paramInt];
    }
}
