/*
 * Stand-in for the data-saving SDK's traffic-sale screen: a picked contact's name and phone numbers.
 */
package com.opera.max.ui.v5.trafficsell;

import java.util.ArrayList;
import java.util.List;

public class ContactPickResult {
    public String name;
    public final List<String> numbers = new ArrayList<String>();
}
