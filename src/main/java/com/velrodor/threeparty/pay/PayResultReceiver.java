/*
 * Turns the pay-finished broadcast into a toast: result 0 shows success, -2 shows cancellation,
 * and anything else shows failure. A missing extra is read as -1 and also counts as failure.
 */
package com.velrodor.threeparty.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

class PayResultReceiver extends BroadcastReceiver {

    final Test owner;

    PayResultReceiver(Test t) {
        super();
        owner = t;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only UPPay.ACTION_PAY_FINISHED is acted on, which is the action Test registers this
        // receiver for.
        String action = intent.getAction();

        if (TextUtils.equals("UPPay.ACTION_PAY_FINISHED", action)) {
            int result = intent.getIntExtra("UPPay.EXTRA_RESULT", -1);
            String msg = "支付失败";
            if (result == 0) {
                msg = "支付成功";
            } else if (result == -2) {
                msg = "支付取消";
            }

            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
