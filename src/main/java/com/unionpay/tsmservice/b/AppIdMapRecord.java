package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

import java.util.HashMap;
import java.util.Map;

public class AppIdMapRecord extends BaseModel {
    public static final Parcelable.Creator<AppIdMapRecord> CREATOR = new AppIdMapRecordCreator();
    private AppID appId;
    private HashMap extras;

    public AppIdMapRecord() {
    }

    public AppIdMapRecord(Parcel paramParcel) {
        this.appId = ((AppID) paramParcel.readParcelable(AppID.class.getClassLoader()));
        // Must follow the app id read, because writeToParcel writes the map after it.
        this.extras = paramParcel.readHashMap(HashMap.class.getClassLoader());
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeParcelable(this.appId, paramInt);
        // Keys and values must be types Parcel can marshal; anything else makes the write throw.
        paramParcel.writeMap(this.extras);
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID paramAppID) {
        this.appId = paramAppID;
    }

    public Map getExtras() {
        return this.extras;
    }

    public void setExtras(HashMap paramHashMap) {
        this.extras = paramHashMap;
    }
}
