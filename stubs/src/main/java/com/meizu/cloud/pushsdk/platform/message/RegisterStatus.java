/*
 * Stand-in for the vendor's push SDK: the push id given on registration.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {

    private final String pushId;

    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
