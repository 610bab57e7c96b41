package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds StringPairRecord objects through their parcel constructor.
 */
final class StringPairRecordCreator implements Parcelable.Creator<StringPairRecord>
{
    public final StringPairRecord createFromParcel(Parcel paramParcel)
    {
        return new StringPairRecord(paramParcel);
    }

    public final StringPairRecord[] newArray(int paramInt)
    {
        return new StringPairRecord[paramInt];
    }
}
