/*
 * Receives push-platform callbacks and lets the update component claim each message before the
 * wallet handler sees it. A non-empty push id, reported through either onRegister or
 * onRegisterStatus, registers update pushes. Push switch changes are saved in system_preference,
 * and notification clicks are recorded as wallet launches. The unregister and subscription
 * callbacks do nothing.
 */
package com.meizu.flyme.wallet.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.util.PreferenceHelper;
import com.meizu.update.UpdatePushManager;
import com.meizu.update.component.UpdatePushHandler;

public class PushMessageReceiver extends MzPushMessageReceiver {

    @Override
    public void onMessage(Context context, String s) {
        // A message claimed by UpdatePushHandler is consumed here. Only unclaimed payloads reach
        // PushMessageHandler, and its boolean result is not used.
        boolean update = UpdatePushHandler.handlePush(context, s );
        if (update ){
            return;
        } else {
            LogUtils.logDebug(s);
            PushMessageHandler.handleMessage(context, s );
        }
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // The parent handles the intent first. The update check's result only ends the method, so
        // nothing further happens either way.
        super.onMessage(context, intent);
        boolean update = UpdatePushHandler.handlePush(context, intent );
        if (update ){
            return;
        }
    }

    @Override
    public void onRegister(Context context, String pushId) {
        if (!TextUtils.isEmpty(pushId)) {
            UpdatePushManager.registerPush(context);
        }
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
        // Push-library notifications use the same small status bar icon as the notifications built
        // by PushMessageHandler.
        builder.setmStatusbarIcon(R.drawable.mz_push_notification_small_icon);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        // A null status leaves both stored values unchanged. Each state is written with its own
        // editor and apply, so the two writes are committed separately and asynchronously.
        if (pushSwitchStatus != null) {
            LogUtils.logDebug("push notification status changed: " + pushSwitchStatus.isSwitchNotificationMessage());
            PreferenceHelper.from(context.getApplicationContext()).setFileName("system_preference").
                    getEditor().putBoolean("receive_push_notification_last_status", pushSwitchStatus.isSwitchNotificationMessage())
                    .apply();
            LogUtils.logDebug("push through status changed: " + pushSwitchStatus.isSwitchThroughMessage());
            PreferenceHelper.from(context.getApplicationContext()).setFileName("system_preference").
                    getEditor().putBoolean("receive_push_through_message_last_status", pushSwitchStatus.isSwitchThroughMessage())
                    .apply();
        }
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        String pushId = registerStatus.getPushId();
        // Mirrors onRegister: a null or empty push id skips update-push registration.
        if (!TextUtils.isEmpty(pushId)) {
            UpdatePushManager.registerPush(context);
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    /**
     * 通知被点击时触发，在这里做日志上传工作
     *
     * @param context      应用的上下文
     * @param title        通知的标题
     * @param content      通知的内容
     * @param customs 通知自定义内容
     */
    @Override
    public void onNotificationClicked(Context context, String title, String content, String customs) {
        // After the parent's handling, the click records a push-to-launch event and an app launch
        // with the notification entry source and no page.
        super.onNotificationClicked(context, title, content, customs);
        LogUtils.logDebug("PushMessageReceiver, onNotificationClicked, upload launch event here !");
        WalletStats.logEvent(WalletStats.PUSH_NOTIFICATION_TO_LAUNCH_WALLET);
        WalletStats.logAppLaunch(WalletStats.EntrySource.NOTIFICATION.getValue(),null,"PushMessageReceiver");
    }

}
