/*
 * Stand-in for the vendor's push SDK: PushManager. The push id is the one the push service gave on
 * registration (kept by MzPushMessageReceiver); switching a push type is kept here and reported back to the
 * app's receiver as a PushSwitchStatus.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class PushManager {

    static final String PREFS = "mz_push_preference";
    static final String KEY_PUSH_ID = "push_id";
    static final String KEY_SWITCH = "switch_push_";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getPushId(Context context) {
        return prefs(context).getString(KEY_PUSH_ID, "");
    }

    /** pushType 0: notification messages, 1: through messages. */
    public static void switchPush(Context context, String appId, String appKey, String pushId, int pushType,
                                  boolean switcher) {
        if (!pushId.equals(getPushId(context))) {
            return;
        }
        prefs(context).edit().putBoolean(KEY_SWITCH + pushType, switcher).apply();
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MzPushMessageReceiver.EXTRA_METHOD, MzPushMessageReceiver.METHOD_PUSH_STATUS);
        context.sendBroadcast(intent);
    }
}
