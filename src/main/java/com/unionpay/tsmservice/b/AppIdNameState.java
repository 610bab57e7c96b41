package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class AppIdNameState extends BaseModel {
    public static final Parcelable.Creator<AppIdNameState> CREATOR = new AppIdNameStateCreator();
    private AppID appId;
    private String name;

    /**
     * Writes app id, then name. The parcel constructor below must read them in this same order.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeParcelable(this.appId, paramInt);
        paramParcel.writeString(this.name);
    }

    public AppIdNameState() {
    }

    public AppIdNameState(Parcel paramParcel) {
        // A null app id or name written by writeToParcel comes back as null.
        this.appId = ((AppID) paramParcel.readParcelable(AppID.class.getClassLoader()));
        this.name = paramParcel.readString();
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
