package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ListHolder objects through their parcel constructor.
 */
final class ListHolderCreator implements Parcelable.Creator<ListHolder>
{
    public final ListHolder createFromParcel(Parcel parcel)
    {
        return new ListHolder(parcel);
    }

    public final ListHolder[] newArray(int size)
    {
        return new ListHolder[size];
    }
}
