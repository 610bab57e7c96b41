package com.meizu.flyme.wallet.download;

import android.app.Notification;
import android.graphics.drawable.Icon;

/**
 * Small helpers for the download notifications.
 */
public class NotificationHelper {

    public static void setAppIcon(Notification.Builder builder, int iconRes) {
        builder.setLargeIcon(Icon.createWithResource("com.meizu.flyme.wallet", iconRes));
    }

    /**
     * A running download's notification stays until it ends; the others go away when tapped.
     */
    public static void setNotificationFlags(Notification.Builder builder, boolean ongoing) {
        builder.setOngoing(ongoing);
        builder.setAutoCancel(!ongoing);
    }
}
