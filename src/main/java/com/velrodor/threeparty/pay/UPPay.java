/*
 * Public entry point: keeps the application context and forwards each pay call to the PayService
 * singleton, which handles it on its own thread.
 */
package com.velrodor.threeparty.pay;

import android.app.Activity;
import android.content.Context;

public final class UPPay {

    private final Context appContext;

    public UPPay(Context context) {
        appContext = context.getApplicationContext();
    }

    public void pay(final Activity activity, PayRequest payRequest) {
        PayService.getInstance(appContext).pay(activity, payRequest);
    }


}
