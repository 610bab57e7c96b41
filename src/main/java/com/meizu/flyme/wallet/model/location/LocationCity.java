/*
 * Holds one city with its province, code and district list, and orders cities by first_pinyin. The
 * only way to fill first_pinyin is initFirstLetterPinyin, which reads it from name, or a parcel.
 * It must therefore run before a list of cities is sorted, or every city compares as empty and
 * equal. Parceling writes and reads the six fields in one fixed order, and districts travel as
 * LocationDistrict parcels.
 */
package com.meizu.flyme.wallet.model.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meizu.flyme.wallet.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LocationCity implements Parcelable, Comparable<LocationCity> {

    private String province_name; //所在省的名字
    private String province_code; //所在省的code
    private String name; //城市名字
    private String code; //城市code
    private List<LocationDistrict> districts;
    /**
     * No setter exists, so this is only set by initFirstLetterPinyin or restored by the parcel
     * constructor.
     */
    private String first_pinyin; //名字的第一个字的拼音，来源于name

    public LocationCity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later field into the wrong slot.
     */
    protected LocationCity(Parcel in) {
        province_name = in.readString();
        province_code = in.readString();
        name = in.readString();
        code = in.readString();
        // A list written as null comes back as null here, not as an empty list.
        districts = in.createTypedArrayList(LocationDistrict.CREATOR);
        first_pinyin = in.readString();
    }

    /**
     * Takes the pinyin of the first PinyinResult for name; if PinyinUtils returns null or an empty
     * list, first_pinyin keeps its previous value, which is null on a fresh object.
     */
    public void initFirstLetterPinyin() {
        ArrayList<PinyinUtils.PinyinResult> results = PinyinUtils.getInstance().getPinyinResults(name);
        if (results != null && results.size() > 0) {
            first_pinyin = results.get(0).pinyin;
        }
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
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

    public List<LocationDistrict> getDistricts() {
        return districts;
    }

    public void setDistricts(List<LocationDistrict> districts) {
        this.districts = districts;
    }

    public String getFirst_pinyin() {
        return first_pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province_name);
        dest.writeString(province_code);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeTypedList(districts);
        dest.writeString(first_pinyin);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<LocationCity> CREATOR = new Creator<LocationCity>() {
        @Override
        public LocationCity createFromParcel(Parcel in) {
            return new LocationCity(in);
        }

        @Override
        public LocationCity[] newArray(int size) {
            return new LocationCity[size];
        }
    };

    /**
     * If this first_pinyin is null or empty, the result is -1, or 0 when other's is also null or
     * empty. Otherwise an empty other gives 1.
     */
    @Override
    public int compareTo(LocationCity other) {
        if (TextUtils.isEmpty(this.first_pinyin)) {
            return TextUtils.isEmpty(other.first_pinyin) ? 0 : -1;
        }
        if (TextUtils.isEmpty(other.first_pinyin)) {
            return 1;
        }
        // Plain String order, so "beijing" sorts before "shanghai", and an upper-case "B" would
        // sort before a lower-case "a".
        return this.first_pinyin.compareTo(other.first_pinyin);
    }

}
