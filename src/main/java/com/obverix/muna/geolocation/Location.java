package com.obverix.muna.geolocation;

/**
 * 地理位置
 * locType: 1 GPS, 2 网络, 3 离线, 0 无结果, -1 失败
 */
public class Location {

    private int locType = -1;
    private String address;
    private String city;
    private String country;
    private String description;
    private double latitude;
    private double longitude;
    private String province;
    private String district;

    public Location() {
    }

    public Location(Location other) {
        this.locType = other.locType;
        this.address = other.address;
        this.city = other.city;
        this.country = other.country;
        this.description = other.description;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.province = other.province;
        this.district = other.district;
    }

    public boolean isSuccess() {
        return locType > 0;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public String toString() {
        return "Location{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", country=" + country + ", province=" + province + ", city=" + city + ", district=" + district
                + ", address=" + address + ", description=" + description + "}";
    }
}
