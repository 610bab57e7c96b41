package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class AppIdOnly extends BaseModel {
    public static final Parcelable.Creator<AppIdOnly> CREATOR = new AppIdOnlyCreator();
    private AppID appId;

    public AppIdOnly() {
    }

    /**
     * Reads only the app id, the sole value writeToParcel writes after the base class's empty
     * write.
     */
    public AppIdOnly(Parcel paramParcel) {
        this.appId = ((AppID) paramParcel.readParcelable(AppID.class.getClassLoader()));
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeParcelable(this.appId, paramInt);
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID paramAppID) {
        this.appId = paramAppID;
    }
}
