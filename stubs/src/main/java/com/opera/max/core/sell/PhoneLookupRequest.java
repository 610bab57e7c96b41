/*
 * Stand-in for the data-saving SDK's traffic-sale client: the lookup of a phone number's operator and
 * data packages.
 */
package com.opera.max.core.sell;

public class PhoneLookupRequest {
    public String phoneNumber;
}
