/*
 * Parcelable model pairing an AppID with a raw HashMap of extras. writeToParcel sends the AppID
 * and then the map, and CREATOR reads them back through the Parcel constructor.
 */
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

    public AppIdMapRecord(Parcel parcel) {
        // Field order here must mirror writeToParcel. Otherwise the AppID bytes would be read as
        // the map, or the other way round.
        this.appId = ((AppID) parcel.readParcelable(AppID.class.getClassLoader()));
        this.extras = parcel.readHashMap(HashMap.class.getClassLoader());
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.appId, flags);
        // Map values are written with Parcel's generic value encoding. On the way back they are
        // resolved with HashMap's class loader.
        parcel.writeMap(this.extras);
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID appId) {
        this.appId = appId;
    }

    public Map getExtras() {
        // Hands out the live field rather than a copy.
        return this.extras;
    }

    public void setExtras(HashMap extras) {
        this.extras = extras;
    }
}
