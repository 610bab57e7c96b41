package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

import java.util.HashMap;
import java.util.Map;

public class AppIdMapHolder extends BaseModel {
    public static final Parcelable.Creator<AppIdMapHolder> CREATOR = new AppIdMapHolderCreator();
    private AppID appId;
    private HashMap extras;

    public AppIdMapHolder() {
    }

    public AppIdMapHolder(Parcel paramParcel) {
        this.appId = ((AppID) paramParcel.readParcelable(AppID.class.getClassLoader()));
        // Read right after the app id, matching the write order in writeToParcel.
        this.extras = paramParcel.readHashMap(HashMap.class.getClassLoader());
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeParcelable(this.appId, paramInt);
        // Every key and value must be a type Parcel can write, or writing throws a
        // RuntimeException.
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
