/*
 * Parcelable model holding an AppID and a name string. It is written through writeToParcel and
 * rebuilt by CREATOR via the Parcel constructor, with the two fields in a fixed order.
 */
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

    public AppIdNameRecord(Parcel parcel) {
        // Reads AppID and then name, the exact order writeToParcel uses. Any new field must be
        // added at the same position on both sides.
        this.appId = ((AppID) parcel.readParcelable(AppID.class.getClassLoader()));
        this.name = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The base call writes nothing, so the parcel holds just the AppID followed by the name.
        parcel.writeParcelable(this.appId, flags);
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
