package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class AppRecord extends BaseModel {
    public static final Parcelable.Creator<AppRecord> CREATOR = new AppRecordCreator();
    private AppID appId;
    private String name;
    private String title;

    public AppRecord() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: app id, name, title.
     * Swapping the two strings would silently exchange name and title.
     */
    public AppRecord(Parcel paramParcel) {
        this.appId = ((AppID) paramParcel.readParcelable(AppID.class.getClassLoader()));
        this.name = paramParcel.readString();
        this.title = paramParcel.readString();
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        // A null app id is written as a null marker and reads back as null.
        paramParcel.writeParcelable(this.appId, paramInt);
        paramParcel.writeString(this.name);
        paramParcel.writeString(this.title);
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

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String paramString) {
        this.title = paramString;
    }
}
