package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class AppNameRecord extends BaseModel {
    public static final Parcelable.Creator<AppNameRecord> CREATOR = new AppNameRecordCreator();
    private AppID appId;
    private String name;

    public AppNameRecord() {
    }

    /**
     * Reads app id, then name, as writeToParcel writes them. Any change to the order on one side
     * must be made on the other.
     */
    public AppNameRecord(Parcel paramParcel) {
        this.appId = ((AppID) paramParcel.readParcelable(AppID.class.getClassLoader()));
        this.name = paramParcel.readString();
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        // A null app id round-trips as null.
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
