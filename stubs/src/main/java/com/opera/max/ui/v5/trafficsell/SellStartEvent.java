/*
 * Stand-in for the data-saving SDK's traffic-sale screen: bus event of the action button (start a sale).
 */
package com.opera.max.ui.v5.trafficsell;

public class SellStartEvent {
}
