/*
 * Common Parcelable base whose write adds nothing and whose describeContents reports no special
 * contents.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModel implements Parcelable
{

    public BaseModel()
    {
    }

    public void writeToParcel(Parcel parcel, int i)
    {
    }

    public int describeContents()
    {
        return 0;
    }
}
