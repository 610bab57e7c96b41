/*
 * Parcelable creator that rebuilds a Response by passing the parcel to its Parcel constructor, and
 * allocates Response arrays.
 */
package com.unionpay.tsmservice.a;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseCreator implements Parcelable.Creator<Response> {
    public final Response createFromParcel(Parcel parcel) {
        return new Response(parcel);
    }

    public final Response[] newArray(int size) {
        return new Response[size];
    }
}
