/*
 * Stand-in for the vendor's push SDK: MzPushMessageReceiver, the app's receiver of the push service's
 * broadcasts (action ACTION_MESSAGE, extra EXTRA_METHOD naming the callback), handed to the callbacks below.
 */
package com.meizu.cloud.pushsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String EXTRA_METHOD = "method";
    public static final String METHOD_MESSAGE = "message";
    public static final String METHOD_MESSAGE_INTENT = "message_intent";
    public static final String METHOD_NOTIFICATION = "notification";
    public static final String METHOD_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String METHOD_REGISTER = "register";
    public static final String METHOD_UNREGISTER = "unregister";
    public static final String METHOD_PUSH_STATUS = "push_status";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_PUSH_ID = "push_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOMS = "customs";

    @Override
    public void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra(EXTRA_METHOD);
        if (METHOD_MESSAGE.equals(method)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE));
        } else if (METHOD_MESSAGE_INTENT.equals(method)) {
            onMessage(context, intent);
        } else if (METHOD_NOTIFICATION.equals(method)) {
            showNotification(context, intent);
        } else if (METHOD_NOTIFICATION_CLICKED.equals(method)) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
                    intent.getStringExtra(EXTRA_CUSTOMS));
        } else if (METHOD_REGISTER.equals(method)) {
            String pushId = intent.getStringExtra(EXTRA_PUSH_ID);
            PushManager.prefs(context).edit().putString(PushManager.KEY_PUSH_ID, pushId).apply();
            onRegister(context, pushId);
            onRegisterStatus(context, new RegisterStatus(pushId));
        } else if (METHOD_UNREGISTER.equals(method)) {
            PushManager.prefs(context).edit().remove(PushManager.KEY_PUSH_ID).apply();
            onUnRegister(context, true);
            onUnRegisterStatus(context, new UnRegisterStatus());
        } else if (METHOD_PUSH_STATUS.equals(method)) {
            onPushStatus(context, new PushSwitchStatus(
                    PushManager.prefs(context).getBoolean(PushManager.KEY_SWITCH + 0, true),
                    PushManager.prefs(context).getBoolean(PushManager.KEY_SWITCH + 1, true)));
        }
    }

    private void showNotification(Context context, Intent intent) {
        PushNotificationBuilder builder = new PushNotificationBuilder();
        builder.setmStatusbarIcon(context.getApplicationInfo().icon);
        onUpdateNotificationBuilder(builder);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(builder.getmStatusbarIcon())
                .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setContentText(intent.getStringExtra(EXTRA_CONTENT))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(ACTION_MESSAGE.hashCode(), notification);
    }

    /** A message that comes as a whole intent (extra EXTRA_MESSAGE holds its text). */
    public void onMessage(Context context, Intent intent) {
    }

    public abstract void onMessage(Context context, String message);

    public abstract void onRegister(Context context, String pushId);

    public abstract void onUnRegister(Context context, boolean success);

    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
    }

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
    }
}
