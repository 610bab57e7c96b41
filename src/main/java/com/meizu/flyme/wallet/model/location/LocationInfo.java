package com.meizu.flyme.wallet.model.location;

import android.support.annotation.Keep;
import android.text.TextUtils;

/**
 * A place down to the district: province, city and district, each with its code and name.
 */
@Keep
public class LocationInfo {

    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String district_id;
    private String district_name;

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    /**
     * True when the place is known down to the district.
     */
    public boolean isLocationValid() {
        return !TextUtils.isEmpty(province_id) && !TextUtils.isEmpty(city_id) && !TextUtils.isEmpty(district_id);
    }

    /**
     * True when at least the city is known.
     */
    public boolean isCityAvailable() {
        return !TextUtils.isEmpty(city_id);
    }
}
