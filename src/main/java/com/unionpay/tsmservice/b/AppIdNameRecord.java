package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class AppIdNameRecord extends BaseModel {
    public static final Parcelable.Creator<AppIdNameRecord> CREATOR = new AppIdNameRecordCreator();
    private AppID appId;
    private String name;

    public AppIdNameRecord() {
    }

    /**
     * Reads app id, then name, exactly as writeToParcel writes them. Changing the order on one
     * side only would misread the name.
     */
    public AppIdNameRecord(Parcel paramParcel) {
        this.appId = ((AppID) paramParcel.readParcelable(AppID.class.getClassLoader()));
        this.name = paramParcel.readString();
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        // A null app id is written as a marker and reads back as null.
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
