/*
 * Carries two boolean flags, is_device_support and is_fingerprint_service_on, as public fields;
 * toString prints both, and @Keep guards the class against shrinking.
 */
package com.meizu.flyme.wallet.pwd.soter.net.model;

import android.support.annotation.Keep;

@Keep
public class SupportResponseModel {

    public boolean is_device_support;
    public boolean is_fingerprint_service_on;

    @Override
    public String toString() {
        return "SupportResponseModel{" +
                "is_device_support=" + is_device_support +
                ", is_fingerprint_service_on=" + is_fingerprint_service_on +
                '}';
    }
}
