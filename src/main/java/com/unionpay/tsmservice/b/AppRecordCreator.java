package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppRecord objects through their parcel constructor.
 */
final class AppRecordCreator implements Parcelable.Creator<AppRecord>
{
    public final AppRecord createFromParcel(Parcel parcel)
    {
        return new AppRecord(parcel);
    }

    public final AppRecord[] newArray(int size)
    {
        return new AppRecord[size];
    }
}
