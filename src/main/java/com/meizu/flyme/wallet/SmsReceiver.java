/*
 * Turns an incoming SMS broadcast into one message for WalletSmsParseService, but only when all
 * required permissions are granted and the auto_add_bill preference is on. The PDUs are decoded in
 * order, their bodies joined, and address, date and body are passed to the service as
 * ContentValues.
 */
package com.meizu.flyme.wallet;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.meizu.flyme.wallet.service.WalletSmsParseService;
import com.meizu.flyme.wallet.utils.PermissionUtils;

public class SmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without every permission nothing is read or started.
        if (!PermissionUtils.isAllPermissionAllowed(context)) {
            return;
        }

        handleSms(context, intent);
    }

    private void handleSms(Context context, Intent intent) {
        SharedPreferences pref = context.getSharedPreferences("system_preference",
                Context.MODE_PRIVATE);
        // The preference defaults to true, so auto-adding stays on until it is stored as false.
        if (pref.getBoolean("auto_add_bill", true)) {
            Bundle bundle = intent.getExtras();
            // Only broadcasts with at least one PDU reach the parse service.
            Object[] pdus = bundle == null ? null : (Object[]) bundle.get("pdus");
            if (pdus != null && pdus.length > 0) {
                // The service reads address, body and date; the parts of a long text join in order.
                ContentValues values = new ContentValues();
                StringBuilder body = new StringBuilder();
                for (Object pdu : pdus) {
                    // The format extra tells SmsMessage which PDU encoding to decode.
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, bundle.getString("format"));
                    // Address and date are overwritten for each part, so the last part's values
                    // are the ones sent.
                    values.put("address", message.getOriginatingAddress());
                    values.put("date", message.getTimestampMillis());
                    body.append(message.getMessageBody());
                }
                values.put("body", body.toString());
                Intent parseService = WalletSmsParseService.parseSmsIntent(context, values, null, null);
                context.startService(parseService);
            } else {
                Log.w("SmsReceiver", "Receive empty sms, skip");
            }
        }
    }

}
