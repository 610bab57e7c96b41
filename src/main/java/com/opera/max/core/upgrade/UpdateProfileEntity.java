/*
 * Describes an available app update read from JSON: download URL, APK MD5, version code, title,
 * description, notification text, a cancel flag, an upgrade flag and a ping interval. parse fills
 * these fields and derives a local APK path in the download directory named after the MD5.
 * writeToParcel and the private Parcel constructor handle eight fields in the same order, which
 * the CREATOR relies on. apkMd5, both flags and the interval are not parceled, so a rebuilt entity
 * has a null apkMd5, both flags false and the one-day default interval.
 */
package com.opera.max.core.upgrade;

import android.os.Parcel;

import com.opera.max.core.ApplicationEnvironment;
import com.opera.max.core.sync.ProfileBase;
import com.opera.max.core.util.DeviceUtils;
import com.opera.max.core.util.FileNameUtils;
import com.opera.max.core.util.StorageUtils;

import java.io.File;

import org.json.JSONObject;

public class UpdateProfileEntity extends ProfileBase {

    public static final Creator<UpdateProfileEntity> CREATOR = new Creator<UpdateProfileEntity>() {
        @Override
        public UpdateProfileEntity createFromParcel(Parcel source) {
            return new UpdateProfileEntity(source);
        }

        @Override
        public UpdateProfileEntity[] newArray(int size) {
            return new UpdateProfileEntity[size];
        }
    };

    private String apkPath;
    private String url;
    private String apkMd5;
    private String versionName;
    private String channel;
    private int versionCode;
    private String updateTitle;
    private String description;

    private String notification;

    private boolean showCancel;
    private boolean allowUpgrade;

    public UpdateProfileEntity() {
    }

    /**
     * Reads must follow the exact order of writeToParcel, or the values land in the wrong fields.
     */
    private UpdateProfileEntity(Parcel source) {
        apkPath = source.readString();
        url = source.readString();
        versionName = source.readString();
        channel = source.readString();
        versionCode = source.readInt();
        updateTitle = source.readString();
        description = source.readString();
        notification = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apkPath);
        dest.writeString(url);
        dest.writeString(versionName);
        dest.writeString(channel);
        dest.writeInt(versionCode);
        dest.writeString(updateTitle);
        dest.writeString(description);
        dest.writeString(notification);
    }

    /**
     * Parse json formatted string and fill into this entity
     *
     * @return true if parse successfully
     */
    @Override
    public final boolean parse(String data) {
        try {
            JSONObject root = new JSONObject(data);

            // Optional strings that are absent keep whatever value they held before this call.
            if (root.has(UpdateKey.description.name())) {
                description = root.getString(UpdateKey.description.name());
            }

            if (root.has(UpdateKey.notification.name())) {
                notification = root.getString(UpdateKey.notification.name());
            }

            if (root.has(UpdateKey.updateTitle.name())) {
                updateTitle = root.getString(UpdateKey.updateTitle.name());
            }

            // showCancel defaults to true when absent. allowUpgrade is true only for the integer
            // 1, so 0 or 2 gives false.
            if (root.has(UpdateKey.showCancel.name())) {
                showCancel = root.getBoolean(UpdateKey.showCancel.name());
            } else {
                showCancel = true;
            }

            if (root.has(UpdateKey.allowUpgrade.name())) {
                allowUpgrade = root.getInt(UpdateKey.allowUpgrade.name()) == 1;
            } else {
                allowUpgrade = false;
            }

            // pingInterval is in minutes, and the default 2 * 24 * 60 = 2880 minutes gives
            // 172,800,000 ms.
            setInterval(root.optLong(UpdateKey.pingInterval.name(), 2 * 24 * 60));

            // url and apkMd5 are required, and getString throws when either is missing, so parse
            // returns false. Because the fields above were already set, they stay updated. A
            // missing versionCode falls back to the installed app's version code.
            url = root.getString(UpdateKey.url.name());
            versionCode = root.optInt(UpdateKey.versionCode.name(), DeviceUtils.getVersionCode());
            apkMd5 = root.getString(UpdateKey.apkMd5.name());

            // The path comes from the context stored by ApplicationEnvironment.initialize, which
            // is null before that call, and the file name is the converted MD5 plus ".apk".
            apkPath = new File(StorageUtils.getDownloadDirectory(ApplicationEnvironment.getAppContext()),
                    FileNameUtils.toFileName(apkMd5) + ".apk").getAbsolutePath();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
