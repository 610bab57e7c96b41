package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppNameHolder objects through their parcel constructor.
 */
final class AppNameHolderCreator implements Parcelable.Creator<AppNameHolder>
{
    public final AppNameHolder createFromParcel(Parcel parcel)
    {
        return new AppNameHolder(parcel);
    }

    public final AppNameHolder[] newArray(int size)
    {
        return new AppNameHolder[size];
    }
}
