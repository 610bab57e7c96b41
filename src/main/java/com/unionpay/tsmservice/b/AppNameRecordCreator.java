package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppNameRecord objects through their parcel constructor.
 */
final class AppNameRecordCreator implements Parcelable.Creator<AppNameRecord>
{
    public final AppNameRecord createFromParcel(Parcel paramParcel)
    {
        return new AppNameRecord(paramParcel);
    }

    public final AppNameRecord[] newArray(int paramInt)
    {
        return new AppNameRecord[paramInt];
    }
}
