/*
 * Parcelable wrapper around a single AppID. writeToParcel writes it, and CREATOR rebuilds it
 * through the Parcel constructor.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class AppIdOnly extends BaseModel {
    public static final Parcelable.Creator<AppIdOnly> CREATOR = new AppIdOnlyCreator();
    private AppID appId;

    public AppIdOnly() {
    }

    public AppIdOnly(Parcel parcel) {
        // Nested AppID is resolved with AppID's own class loader.
        this.appId = ((AppID) parcel.readParcelable(AppID.class.getClassLoader()));
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Because BaseModel writes nothing, the AppID is the whole parcel payload.
        parcel.writeParcelable(this.appId, flags);
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID appId) {
        this.appId = appId;
    }
}
