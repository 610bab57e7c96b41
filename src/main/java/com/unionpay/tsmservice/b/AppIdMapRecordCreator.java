package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppIdMapRecord objects through their parcel constructor.
 */
final class AppIdMapRecordCreator implements Parcelable.Creator<AppIdMapRecord>
{
    public final AppIdMapRecord createFromParcel(Parcel parcel)
    {
        return new AppIdMapRecord(parcel);
    }

    public final AppIdMapRecord[] newArray(int size)
    {
        return new AppIdMapRecord[size];
    }
}
