package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppIdHolder objects through their parcel constructor.
 */
final class AppIdHolderCreator implements Parcelable.Creator<AppIdHolder>
{
    public final AppIdHolder createFromParcel(Parcel parcel)
    {
        return new AppIdHolder(parcel);
    }

    public final AppIdHolder[] newArray(int size)
    {
        return new AppIdHolder[size];
    }
}
