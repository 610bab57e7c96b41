package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TransactionInfo objects through their parcel constructor.
 */
final class TransactionInfoCreator implements Parcelable.Creator<TransactionInfo>
{
    public final TransactionInfo createFromParcel(Parcel paramParcel)
    {
        return new TransactionInfo(paramParcel);
    }

    public final TransactionInfo[] newArray(int paramInt)
    {
        return new TransactionInfo[paramInt];
    }
}
