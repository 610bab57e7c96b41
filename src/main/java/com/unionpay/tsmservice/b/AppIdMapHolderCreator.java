package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppIdMapHolder objects through their parcel constructor.
 */
final class AppIdMapHolderCreator implements Parcelable.Creator<AppIdMapHolder>
{
    public final AppIdMapHolder createFromParcel(Parcel parcel)
    {
        return new AppIdMapHolder(parcel);
    }

    public final AppIdMapHolder[] newArray(int size)
    {
        return new AppIdMapHolder[size];
    }
}
