/*
 * Stand-in for the UnionPay TSM add-on SDK: an applet id with its version (parcelable, as it travels to the
 * TSM service).
 */
package com.unionpay.tsmservice;

import android.os.Parcel;
import android.os.Parcelable;

public class AppID implements Parcelable, java.io.Serializable {
    private final String mAid;
    private final String mVersion;

    public static final Parcelable.Creator<AppID> CREATOR = new Parcelable.Creator<AppID>() {
        @Override
        public AppID createFromParcel(Parcel in) {
            return new AppID(in.readString(), in.readString());
        }

        @Override
        public AppID[] newArray(int size) {
            return new AppID[size];
        }
    };

    public AppID(String aid, String version) {
        mAid = aid;
        mVersion = version;
    }

    public String getAppAid() {
        return mAid;
    }

    public String getAppVersion() {
        return mVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAid);
        dest.writeString(mVersion);
    }
}
