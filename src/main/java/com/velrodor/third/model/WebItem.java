package com.velrodor.third.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投顾频道格子: 标题, 图标名(drawable), 类型(1 为免费)
 */
public class WebItem implements Parcelable {
    private String title;
    private String imageUrl;
    private int type;

    public WebItem() {
    }

    WebItem(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
        type = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconName() {
        return imageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFreeFlag() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeInt(type);
    }

    public static final Creator<WebItem> CREATOR = new WebItemCreator();
}
