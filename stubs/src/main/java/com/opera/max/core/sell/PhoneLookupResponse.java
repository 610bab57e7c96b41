/*
 * Stand-in for the data-saving SDK's traffic-sale client: a number's place, operator and the data
 * packages on sale for it.
 */
package com.opera.max.core.sell;

import java.util.List;

public class PhoneLookupResponse {
    public String location;
    public String operatorName;
    public String activityDescription;
    public List<SellProduct> products;
}
