package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppNameRecord objects through their parcel constructor.
 */
final class AppNameRecordCreator implements Parcelable.Creator<AppNameRecord>
{
    public final AppNameRecord createFromParcel(Parcel parcel)
    {
        return new AppNameRecord(parcel);
    }

    public final AppNameRecord[] newArray(int size)
    {
        return new AppNameRecord[size];
    }
}
