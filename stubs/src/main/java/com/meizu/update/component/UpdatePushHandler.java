/*
 * Stand-in for the vendor's app-update SDK: takes the update notices out of the pushed messages. An update
 * notice is a JSON object with "type": "update"; it starts an update check.
 */
package com.meizu.update.component;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.update.CheckListener;
import com.meizu.update.MzUpdatePlatform;
import com.meizu.update.UpdateInfo;
import com.meizu.update.UpdatePushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePushHandler {

    /** Returns true when the message was an update notice (and so is handled here). */
    public static boolean handlePush(Context context, String message) {
        if (message == null || !UpdatePushManager.isRegistered(context)) {
            return false;
        }
        try {
            if (!"update".equals(new JSONObject(message).optString("type"))) {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
        MzUpdatePlatform.checkUpdate(context, new CheckListener() {
            @Override
            public void onCheckEnd(int code, UpdateInfo info) {
            }
        });
        return true;
    }

    public static boolean handlePush(Context context, Intent intent) {
        return intent != null && handlePush(context, intent.getStringExtra(MzPushMessageReceiver.EXTRA_MESSAGE));
    }
}
