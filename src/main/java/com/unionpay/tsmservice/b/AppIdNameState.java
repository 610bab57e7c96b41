/*
 * Parcelable model with an AppID and a name string. writeToParcel emits them in sequence, and
 * CREATOR reconstructs the object through the Parcel constructor below.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.AppID;

public class AppIdNameState extends BaseModel {
    public static final Parcelable.Creator<AppIdNameState> CREATOR = new AppIdNameStateCreator();
    private AppID appId;
    private String name;

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The AppID goes before the name. The Parcel constructor further down reads in that same
        // order, and both must stay in step.
        parcel.writeParcelable(this.appId, flags);
        parcel.writeString(this.name);
    }

    public AppIdNameState() {
    }

    public AppIdNameState(Parcel parcel) {
        // A null AppID or name written out comes back as null here.
        this.appId = ((AppID) parcel.readParcelable(AppID.class.getClassLoader()));
        this.name = parcel.readString();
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
