/*
 * Parcelable model holding an AppID and a name. Both are written in order by writeToParcel and
 * read back in that order when CREATOR calls the Parcel constructor.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class AppNameHolder extends BaseModel {
    public static final Parcelable.Creator<AppNameHolder> CREATOR = new AppNameHolderCreator();
    private AppID appId;
    private String name;

    public AppNameHolder() {
    }

    public AppNameHolder(Parcel parcel) {
        // Order must match writeToParcel: the AppID first, then the name string.
        this.appId = ((AppID) parcel.readParcelable(AppID.class.getClassLoader()));
        this.name = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.appId, flags);
        // The superclass call adds no bytes, so the name sits right after the AppID.
        parcel.writeString(this.name);
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID appId) {
        this.appId = appId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
