/*
 * Parcelable model carrying an AppID, a name and a title. writeToParcel writes the three fields in
 * sequence, and CREATOR reads them back in the same sequence through the Parcel constructor.
 */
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

    public AppRecord(Parcel parcel) {
        // Reads AppID, name, title in that order. Both strings are plain readString calls, so
        // swapping name and title on one side would silently exchange their values.
        this.appId = ((AppID) parcel.readParcelable(AppID.class.getClassLoader()));
        this.name = parcel.readString();
        this.title = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.appId, flags);
        parcel.writeString(this.name);
        // Title is written last, after the AppID and the name. The base write contributes nothing
        // ahead of them.
        parcel.writeString(this.title);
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

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
