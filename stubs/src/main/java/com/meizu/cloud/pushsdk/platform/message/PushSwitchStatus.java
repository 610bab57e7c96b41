/*
 * Stand-in for the vendor's push SDK: whether notification messages and through (data) messages are switched on.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {

    private final boolean switchNotificationMessage;
    private final boolean switchThroughMessage;

    public PushSwitchStatus(boolean switchNotificationMessage, boolean switchThroughMessage) {
        this.switchNotificationMessage = switchNotificationMessage;
        this.switchThroughMessage = switchThroughMessage;
    }

    public boolean isSwitchNotificationMessage() {
        return switchNotificationMessage;
    }

    public boolean isSwitchThroughMessage() {
        return switchThroughMessage;
    }
}
