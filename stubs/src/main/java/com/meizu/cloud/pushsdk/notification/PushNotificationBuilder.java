/*
 * Stand-in for the vendor's push SDK: how a pushed notification looks (its status bar icon).
 */
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {

    private int mStatusbarIcon;

    public void setmStatusbarIcon(int statusbarIcon) {
        mStatusbarIcon = statusbarIcon;
    }

    public int getmStatusbarIcon() {
        return mStatusbarIcon;
    }
}
