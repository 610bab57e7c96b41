/*
 * Reacts to the telephony secret-code broadcast. When the data host matches the one code checked,
 * it inverts the stored show-Mifare-card preference and shuts the preference helper down. Other
 * hosts are only logged, and other actions are ignored.
 */
package com.meizu.payservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.utils.SharedPreferenceUtil;

public class FutureProductsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String host = intent.getData().getHost();
        if(Constants.D) Log.d("FutureProductsReceiver", "action = " + action + ", host = " + host);
        if ("android.provider.Telephony.SECRET_CODE".equals(action)) {
            if ("643273".equals(host)) {
                SharedPreferenceUtil instance = SharedPreferenceUtil.getInstance(context);
                boolean showMifare = instance.isShowMifareCare();
                // Each matching broadcast inverts the current value, so entering the code twice
                // restores it.
                instance.updateShowMifareCard(!showMifare);
                instance.shutdown();
            } else {
                Log.w("FutureProductsReceiver", "host = " + host );
            }
        }
    }
}
