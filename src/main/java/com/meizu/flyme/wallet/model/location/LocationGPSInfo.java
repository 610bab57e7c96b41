/*
 * Carries device latitude and longitude as strings in public fields.
 */
package com.meizu.flyme.wallet.model.location;

import android.support.annotation.Keep;

@Keep
public class LocationGPSInfo {

    public String device_latitude;

    public String device_longitude;
}
