package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppIdNameRecord objects through their parcel constructor.
 */
final class AppIdNameRecordCreator implements Parcelable.Creator<AppIdNameRecord>
{
    public final AppIdNameRecord createFromParcel(Parcel paramParcel)
    {
        return new AppIdNameRecord(paramParcel);
    }

    public final AppIdNameRecord[] newArray(int paramInt)
    {
        return new AppIdNameRecord[paramInt];
    }
}
