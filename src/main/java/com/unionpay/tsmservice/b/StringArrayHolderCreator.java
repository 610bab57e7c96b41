package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds StringArrayHolder objects through their parcel constructor.
 */
final class StringArrayHolderCreator implements Parcelable.Creator<StringArrayHolder>
{
    public final StringArrayHolder createFromParcel(Parcel parcel)
    {
        return new StringArrayHolder(parcel);
    }

    public final StringArrayHolder[] newArray(int size)
    {
        return new StringArrayHolder[size];
    }
}
