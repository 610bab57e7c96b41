package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppIdNameState objects through their parcel constructor.
 */
final class AppIdNameStateCreator implements Parcelable.Creator<AppIdNameState>
{
    public final AppIdNameState createFromParcel(Parcel paramParcel)
    {
        return new AppIdNameState(paramParcel);
    }

    public final AppIdNameState[] newArray(int paramInt)
    {
        return new AppIdNameState[paramInt];
    }
}
