/*
 * Holds one district's name and code and orders districts by first_pinyin, which
 * initFirstLetterPinyin derives from name. That method must run before sorting, or all districts
 * compare as equal. Parceling writes and reads the three fields in the same fixed order, and
 * LocationCity's parcel code uses CREATOR to carry its district lists.
 */
package com.meizu.flyme.wallet.model.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meizu.flyme.wallet.utils.PinyinUtils;

import java.util.ArrayList;

@Keep
public class LocationDistrict implements Parcelable, Comparable<LocationDistrict> {

    private String name; //区县名字
    private String code; //区县code
    /**
     * No setter exists, so this is filled only from name by initFirstLetterPinyin or from a
     * parcel.
     */
    private String first_pinyin;

    public LocationDistrict() {
    }

    /**
     * Field order must match writeToParcel exactly.
     */
    protected LocationDistrict(Parcel in) {
        name = in.readString();
        code = in.readString();
        first_pinyin = in.readString();
    }

    /**
     * Keeps any earlier value when PinyinUtils yields null or no results.
     */
    public void initFirstLetterPinyin() {
        ArrayList<PinyinUtils.PinyinResult> results = PinyinUtils.getInstance().getPinyinResults(name);
        if (results != null && results.size() > 0) {
            first_pinyin = results.get(0).pinyin;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(first_pinyin);
    }

    public static final Creator<LocationDistrict> CREATOR = new Creator<LocationDistrict>() {
        @Override
        public LocationDistrict createFromParcel(Parcel in) {
            return new LocationDistrict(in);
        }

        @Override
        public LocationDistrict[] newArray(int size) {
            return new LocationDistrict[size];
        }
    };

    /**
     * A null or empty first_pinyin sorts before a non-empty one, and two such values are equal.
     * Otherwise the values are compared case-sensitively by code unit.
     */
    @Override
    public int compareTo(LocationDistrict other) {
        if (TextUtils.isEmpty(this.first_pinyin)) {
            return TextUtils.isEmpty(other.first_pinyin) ? 0 : -1;
        }
        if (TextUtils.isEmpty(other.first_pinyin)) {
            return 1;
        }
        // For example, "chaoyang" vs "haidian" gives a negative result, so Chaoyang sorts first.
        return this.first_pinyin.compareTo(other.first_pinyin);
    }
}
