package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppIdNameState objects through their parcel constructor.
 */
final class AppIdNameStateCreator implements Parcelable.Creator<AppIdNameState>
{
    public final AppIdNameState createFromParcel(Parcel parcel)
    {
        return new AppIdNameState(parcel);
    }

    public final AppIdNameState[] newArray(int size)
    {
        return new AppIdNameState[size];
    }
}
