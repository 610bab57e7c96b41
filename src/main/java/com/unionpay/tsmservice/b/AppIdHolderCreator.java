package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppIdHolder objects through their parcel constructor.
 */
final class AppIdHolderCreator implements Parcelable.Creator<AppIdHolder>
{
    public final AppIdHolder createFromParcel(Parcel paramParcel)
    {
        return new AppIdHolder(paramParcel);
    }

    public final AppIdHolder[] newArray(int paramInt)
    {
        return new AppIdHolder[paramInt];
    }
}
