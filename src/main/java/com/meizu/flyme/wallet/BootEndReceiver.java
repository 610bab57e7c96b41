/*
 * Starts NewPhoneService when the device model is not on the unsupported-model list, and only logs
 * otherwise. The intent's action is not checked, so every broadcast delivered to this receiver
 * runs the same test.
 */
package com.meizu.flyme.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Keep;

import com.meizu.flyme.wallet.newphone.UnsupportedModelList;
import com.meizu.flyme.wallet.service.NewPhoneService;
import com.meizu.flyme.wallet.utils.LogUtils;

@Keep
public class BootEndReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UnsupportedModelList blackList = UnsupportedModelList.create();

        String deviceName = Build.MODEL;
        // The match is made on Build.MODEL exactly as the system reports it.
        if (blackList.isUnsupported(deviceName)) {
            LogUtils.logError(deviceName + " in black list");
        } else {
            context.startService(new Intent(context, NewPhoneService.class));
            LogUtils.logInfo(deviceName + " not in black list");
        }
    }
}
