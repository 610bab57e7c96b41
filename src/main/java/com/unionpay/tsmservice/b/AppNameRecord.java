/*
 * Parcelable model of an AppID plus a name string. The fields are serialized by writeToParcel and
 * restored by CREATOR through the Parcel constructor.
 */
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

    public AppNameRecord(Parcel parcel) {
        // Mirrors the write order: AppID, then name. Reordering only one side breaks the round
        // trip.
        this.appId = ((AppID) parcel.readParcelable(AppID.class.getClassLoader()));
        this.name = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.appId, flags);
        // Since the base write is empty, the layout is just the AppID then the name.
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
