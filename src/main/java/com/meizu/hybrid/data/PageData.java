package com.meizu.hybrid.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a multi-page screen: its url, its tab title and whether it opens first.
 */
public class PageData implements Parcelable {

    public String url;
    public String title;
    public boolean selected;

    public PageData(String url, String title, boolean selected) {
        this.url = url;
        this.title = title;
        this.selected = selected;
    }

    protected PageData(Parcel in) {
        url = in.readString();
        title = in.readString();
        selected = in.readByte() != 0;
    }

    /**
     * The page's display mode as the hybrid pages read it: {"title": "..."}.
     */
    public String getDisplay() {
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<PageData> CREATOR = new Creator<PageData>() {
        @Override
        public PageData createFromParcel(Parcel in) {
            return new PageData(in);
        }

        @Override
        public PageData[] newArray(int size) {
            return new PageData[size];
        }
    };
}
