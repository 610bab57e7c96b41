/*
 * Stand-in for the data-saving SDK's traffic-sale client: one data package on sale.
 */
package com.opera.max.core.sell;

public class SellProduct {
    public String id;
    public String name;
    public String price;
}
