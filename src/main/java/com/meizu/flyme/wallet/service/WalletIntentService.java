/*
 * Turns a click on a pass-through message notification into launch statistics plus the start of a
 * wrapped activity. createIntent packs the target activity intent under a shared extra key, and
 * onHandleIntent, running on the service's worker thread, acts only on the matching action.
 */
package com.meizu.flyme.wallet.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.utils.LogUtils;

public class WalletIntentService extends IntentService {
    private static final String TAG = "WalletIntentService";
    private static final String ACTION_THROUH_MESSAGE_NOTIFICATION_CLICKED
            = "through_message_notification_clicked";
    private static final String EXTRA_ACTION_INTENT = "action_intent";

    public WalletIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_THROUH_MESSAGE_NOTIFICATION_CLICKED.equals(action)) {
                LogUtils.logDebug("WalletIntentService, through message notification clicked, "
                        + "upload launch event here !");
                // Each click records two things: the push-to-launch event, then an app launch
                // tagged with the notification entry source.
                WalletStats.logEvent(WalletStats.PUSH_NOTIFICATION_TO_LAUNCH_WALLET);
                WalletStats.logAppLaunch(
                        WalletStats.EntrySource.NOTIFICATION.getValue(), null, TAG);
                Intent actionIntent = intent.getExtras().getParcelable(EXTRA_ACTION_INTENT);
                if (actionIntent != null) {
                    // The service has no activity task of its own, so the new-task flag is needed
                    // to start an activity from here.
                    actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(actionIntent);
                }
            }
        }
    }

    /**
     * If actionIntent is null, handling the result only logs statistics and starts nothing.
     */
    public static Intent createIntent(Context context, Intent actionIntent) {
        Intent intent = new Intent(context, WalletIntentService.class);
        intent.setAction(ACTION_THROUH_MESSAGE_NOTIFICATION_CLICKED);
        intent.putExtra(EXTRA_ACTION_INTENT, actionIntent);

        return intent;
    }
}
