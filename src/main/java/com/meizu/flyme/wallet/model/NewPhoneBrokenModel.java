/*
 * Holds a device model and serial number in two public string fields, both null until assigned.
 */
package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;

@Keep
public class NewPhoneBrokenModel {
    public String device_model;
    public String device_serial_no;
}
