/*
 * Parcelable creator that rebuilds a Session from a parcel through its Parcel constructor, and
 * allocates Session arrays.
 */
package com.unionpay.tsmservice.a;

import android.os.Parcel;
import android.os.Parcelable;

final class SessionCreator implements Parcelable.Creator<Session> {
    public final Session createFromParcel(Parcel parcel) {
        return new Session(parcel);
    }

    public final Session[] newArray(int size) {
        return new Session[size];
    }
}
