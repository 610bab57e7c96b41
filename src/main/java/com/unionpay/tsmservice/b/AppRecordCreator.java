package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppRecord objects through their parcel constructor.
 */
final class AppRecordCreator implements Parcelable.Creator<AppRecord>
{
    public final AppRecord createFromParcel(Parcel paramParcel)
    {
        return new AppRecord(paramParcel);
    }

    public final AppRecord[] newArray(int paramInt)
    {
        return new AppRecord[paramInt];
    }
}
