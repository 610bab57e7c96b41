/*
 * Stand-in for the data-saving SDK's traffic-sale screen: bus event asking for the contact picker.
 */
package com.opera.max.ui.v5.trafficsell;

public class PickContactEvent {
}
