package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds Response objects from a parcel through the Response parcel constructor.
 */
final class ResponseCreatorB implements Parcelable.Creator<Response>
{
    public final Response createFromParcel(Parcel paramParcel)
    {
        return new Response(paramParcel);
    }

    public final Response[] newArray(int paramInt)
    {
        return new Response[paramInt];
    }
}
