package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class AppIdHolder extends BaseModel {
    public static final Parcelable.Creator<AppIdHolder> CREATOR = new AppIdHolderCreator();
    /**
     * Stays null in any instance built by the parcel constructor; only setAppId assigns it.
     */
    private AppID appId;

    public AppIdHolder() {
    }

    // The app id is neither written to nor read from the parcel.
    public AppIdHolder(Parcel parcel) {
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID appId) {
        this.appId = appId;
    }
}
