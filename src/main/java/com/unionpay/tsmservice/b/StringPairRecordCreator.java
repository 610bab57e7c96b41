package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds StringPairRecord objects through their parcel constructor.
 */
final class StringPairRecordCreator implements Parcelable.Creator<StringPairRecord>
{
    public final StringPairRecord createFromParcel(Parcel parcel)
    {
        return new StringPairRecord(parcel);
    }

    public final StringPairRecord[] newArray(int size)
    {
        return new StringPairRecord[size];
    }
}
