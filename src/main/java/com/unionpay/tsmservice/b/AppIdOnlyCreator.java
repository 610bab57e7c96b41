/*
 * Parcelable creator that builds AppIdOnly objects from a parcel and allocates AppIdOnly arrays.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

final class AppIdOnlyCreator implements Parcelable.Creator<AppIdOnly>
{
    public final AppIdOnly createFromParcel(Parcel parcel)
    {
        return new AppIdOnly(parcel);
    }

    public final AppIdOnly[] newArray(int size)
    {
        return new AppIdOnly[size];
    }
}
