/*
 * Stand-in for the data-saving SDK's traffic-sale screen: a phone number with the name shown for it.
 */
package com.opera.max.ui.v5.trafficsell;

public class PhoneNumberInfo {
    public final String name;
    public final String number;

    public PhoneNumberInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
