/*
 * Carries one AppID through a Parcel: writeToParcel runs the base class write and then the app id,
 * and the parcel constructor reads that app id back, so both sides must keep the same order.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class AppIdHolder extends BaseModel {
    public static final Parcelable.Creator<AppIdHolder> CREATOR = new AppIdHolderCreator();
    private AppID appId;

    public AppIdHolder() {
    }

    public AppIdHolder(Parcel parcel) {
        // A null app id that writeToParcel wrote reads back here as null.
        this.appId = ((AppID) parcel.readParcelable(AppID.class.getClassLoader()));
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.appId, flags);
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID appId) {
        this.appId = appId;
    }
}
