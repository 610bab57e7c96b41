package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppIdNameRecord objects through their parcel constructor.
 */
final class AppIdNameRecordCreator implements Parcelable.Creator<AppIdNameRecord>
{
    public final AppIdNameRecord createFromParcel(Parcel parcel)
    {
        return new AppIdNameRecord(parcel);
    }

    public final AppIdNameRecord[] newArray(int size)
    {
        return new AppIdNameRecord[size];
    }
}
