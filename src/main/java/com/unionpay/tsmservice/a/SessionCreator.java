package com.unionpay.tsmservice.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Session objects from a parcel through the Session parcel constructor.
 */
final class SessionCreator implements Parcelable.Creator<Session> {
    public final Session createFromParcel(Parcel paramParcel) {
        return new Session(paramParcel);
    }

    public final Session[] newArray(int paramInt) {
        return new Session[paramInt];
    }
}
