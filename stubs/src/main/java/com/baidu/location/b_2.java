/*
 * Stand-in for the Baidu location SDK (obfuscated names as the app calls them): one location fix.
 * f() result code (61 GPS, 62 failure, 161 network), c()/d() latitude/longitude, i() province, j() city, k() country,
 * l() district, m()+n() street and number, o() description.
 */
package com.baidu.location;

public class b_2 {

    int code = 62;
    double latitude;
    double longitude;
    String province;
    String city;
    String country;
    String district;
    String street;
    String streetNumber;
    String description;

    public int f() {
        return code;
    }

    public double c() {
        return latitude;
    }

    public double d() {
        return longitude;
    }

    public String i() {
        return province;
    }

    public String j() {
        return city;
    }

    public String k() {
        return country;
    }

    public String l() {
        return district;
    }

    public String m() {
        return street;
    }

    public String n() {
        return streetNumber;
    }

    public String o() {
        return description;
    }
}
