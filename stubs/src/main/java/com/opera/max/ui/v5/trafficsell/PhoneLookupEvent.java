/*
 * Stand-in for the data-saving SDK's traffic-sale screen: bus event carrying a number chosen from a
 * contact's numbers.
 */
package com.opera.max.ui.v5.trafficsell;

public class PhoneLookupEvent {
    public final String name;
    public final String number;

    public PhoneLookupEvent(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
