/*
 * Parses a JSON push payload and, for notification pushes, checks the account requirement and
 * posts a system notification. handleMessage reads the "push" type and the "data" object. Type 100
 * goes to handleNotification, which parses the data into a PushNotification, checks the user
 * requirement and calls showNotification. Type 200 is only logged. Parse and validation failures
 * are caught in handleMessage and become a false return, so the caller learns only whether a
 * notification was shown. A flag in system_preference gates all parsing.
 */
package com.meizu.flyme.wallet.push;

import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.service.WalletIntentService;
import com.meizu.flyme.wallet.utils.DeviceInfo;
import com.meizu.flyme.wallet.utils.ImageUtils;
import com.meizu.flyme.wallet.utils.JsonUtils;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.util.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理推送消息并做UI修改
 *
 */
public class PushMessageHandler {

    /**
     * 处理推送消息
     *
     * @param context context
     * @param message push
     * @return 展示Notification成功返回true,否则false
     */
    public static boolean handleMessage(Context context, String message) {
        // Starts true and is cleared on every path except a type 100 message whose
        // handleNotification completes without throwing.
        boolean receivePush = true;

        if (TextUtils.isEmpty(message)) {
            receivePush = false;
            LogUtils.logDebug("received empty message");
        } else {
            // The flag defaults to true when it was never written, so messages are processed
            // unless false has been stored under this key.
            boolean receiveThroughMessage = PreferenceHelper
                    .from(context.getApplicationContext())
                    .setFileName("system_preference")
                    .getPreferences()
                    .getBoolean("receive_push_through_message", true);

            // 检查是否打开透传消息接收开关;现在默认打开
            if (receiveThroughMessage) {
                try {
                    JSONObject json = new JSONObject(message);
                    // optInt gives 0 when "push" is missing or not numeric, which reaches the
                    // default branch and returns false. optJSONObject gives null for a missing
                    // "data", which handleNotification rejects by throwing.
                    int type = json.optInt("push");
                    JSONObject data = json.optJSONObject("data");
                    switch (type) {
                        case 100:
                            LogUtils.logDebug("received NOTIFICATION message");
                            // The inner catch turns the exceptions thrown for null data, a failed
                            // parse or an account mismatch into a false result. It logs the
                            // exception message, or a fixed text when the message is empty.
                            try {
                                handleNotification(context, data);
                            } catch (Exception ex) {
                                receivePush = false;
                                if (!TextUtils.isEmpty(ex.getMessage())) {
                                    LogUtils.logError(ex.getMessage());
                                } else {
                                    LogUtils.logError("can not handle this notification");
                                }
                            }
                            break;
                        case 200:
                            LogUtils.logDebug("received SILENT_COMMAND message");
                            // Silent commands show nothing, so they report false even though they
                            // are handled.
                            receivePush = false;
                            handleSilentCommand(message);
                            break;
                        default:
                            receivePush = false;
                            LogUtils.logDebug("unknown push type");
                            break;
                    }
                } catch (JSONException e) {
                    receivePush = false;
                    LogUtils.logError("handlePushMessage exception");
                    e.printStackTrace();
                }
            } else {
                receivePush = false;
                LogUtils.logDebug("through message switch is off, do not disturb user");
            }
        }

        return receivePush;
    }

    /**
     * 处理展示通知消息
     *
     * @param context context
     * @param data    JSONObject
     */
    private static void handleNotification(Context context, JSONObject data) throws Exception {
        if (data == null) {
            throw new IllegalArgumentException("notification json data can *NOT* be null");
        }

        PushNotification notification = parseNotification(data);
        if (notification == null) {
            throw new IllegalArgumentException("json parse failed, notification is null");
        }
        //需要账户时，判断本机Flyme账户是否与通知指定的userId一致
        if (notification.getUserStatus() > 0) {
            if (!AccountAssist.hasMeizuAccount(context)) {
                throw new IllegalStateException("no flyme account, can not received this notification.");
            }
            String userId = notification.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                Account account = AccountAssist.findMeizuAccount(context);
                if (account == null || !userId.equals(account.name)) {
                    throw new IllegalStateException("local flyme account's userId is different from specified userId in this notification");
                }
            }
        }

        showNotification(context, notification);
    }

    /**
     * 处理静默命令消息
     *
     * @param message data
     */
    private static void handleSilentCommand(String message) {
       LogUtils.logDebug(message);
    }

        /**
         * 解析通知消息
         *
         * @param json data and intent json
         * @return PushNotification data model
         */
    private static PushNotification parseNotification(JSONObject json) {
        // The data object is reparsed from its string form. A non-empty intent string is converted
        // into the pending intent that showNotification later wraps in a service intent.
        PushNotification notification = JsonUtils.parseObject(json.toString(), PushNotification.class);
        if (notification != null) {
            if (!TextUtils.isEmpty(notification.getIntent())) {
                    notification.setPendingIntent(DeviceInfo.parseIntent(notification.getIntent()));
            } else {
                LogUtils.logDebug("this notification has no pending intent");
            }
        } else {
            LogUtils.logError("notification json parse failed !");
        }

        return notification;
    }

    /**
     * 显示通知信息
     */
    private static void showNotification(Context context, PushNotification notification) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Intent intent = null;
        builder.setSmallIcon(R.drawable.mz_push_notification_small_icon)
                    .setLargeIcon(ImageUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.mipmap.ic_launcher)))
                    .setContentTitle(notification.getTitle());

        String message = notification.getMessage();
        // Messages longer than 20 characters use the expandable big-text style. For example, a
        // 30-character message is set as bigText. A null, empty or shorter message goes to
        // setContentText.
        if (!TextUtils.isEmpty(message) && message.length() > 20) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        } else {
            builder.setContentText(message);
        }

        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        // A tap starts WalletIntentService with the parsed intent. With request code 0 and
        // FLAG_UPDATE_CURRENT, a later notification with an equal service intent replaces the
        // extras of the earlier PendingIntent.
        intent = WalletIntentService.createIntent(context, notification.getPendingIntent());
        builder.setContentIntent(PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the low 32 bits of the current time in milliseconds, so notifications posted
        // in different milliseconds get separate entries instead of replacing each other.
        notificationManager.notify(NotificationIdGenerator.generateNotificationId(), builder.build());
    }

}
