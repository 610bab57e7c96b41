package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TransactionInfo objects through their parcel constructor.
 */
final class TransactionInfoCreator implements Parcelable.Creator<TransactionInfo>
{
    public final TransactionInfo createFromParcel(Parcel parcel)
    {
        return new TransactionInfo(parcel);
    }

    public final TransactionInfo[] newArray(int size)
    {
        return new TransactionInfo[size];
    }
}
