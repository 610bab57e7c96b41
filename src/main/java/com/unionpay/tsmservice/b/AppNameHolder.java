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

    /**
     * The read order here and the write order in writeToParcel must stay identical: app id first,
     * then name.
     */
    public AppNameHolder(Parcel paramParcel) {
        this.appId = ((AppID) paramParcel.readParcelable(AppID.class.getClassLoader()));
        this.name = paramParcel.readString();
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        // Passes the flags on to the AppID writer.
        paramParcel.writeParcelable(this.appId, paramInt);
        paramParcel.writeString(this.name);
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID paramAppID) {
        this.appId = paramAppID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }
}
