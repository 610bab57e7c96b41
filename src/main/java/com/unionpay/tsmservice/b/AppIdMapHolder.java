/*
 * Parcelable model carrying an AppID and a raw HashMap of extras. writeToParcel flattens both, and
 * CREATOR rebuilds the object through the Parcel constructor.
 */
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

    public AppIdMapHolder(Parcel parcel) {
        // Reads in the same order writeToParcel writes: AppID first, then the map. Swapping either
        // side would misread the stream.
        this.appId = ((AppID) parcel.readParcelable(AppID.class.getClassLoader()));
        this.extras = parcel.readHashMap(HashMap.class.getClassLoader());
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.appId, flags);
        // BaseModel writes nothing, so on the wire the map directly follows the AppID.
        parcel.writeMap(this.extras);
    }

    public AppID getAppId() {
        return this.appId;
    }

    public void setAppId(AppID appId) {
        this.appId = appId;
    }

    /**
     * Returns the stored map itself, so changes made through it change this holder.
     */
    public Map getExtras() {
        return this.extras;
    }

    public void setExtras(HashMap extras) {
        this.extras = extras;
    }
}
