package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppNameHolder objects through their parcel constructor.
 */
final class AppNameHolderCreator implements Parcelable.Creator<AppNameHolder>
{
    public final AppNameHolder createFromParcel(Parcel paramParcel)
    {
        return new AppNameHolder(paramParcel);
    }

    public final AppNameHolder[] newArray(int paramInt)
    {
        return new AppNameHolder[paramInt];
    }
}
