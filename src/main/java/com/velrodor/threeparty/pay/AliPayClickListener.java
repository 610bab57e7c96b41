/*
 * Click handler that starts an Alipay payment by calling startPay("ALI") on the owning Test
 * activity.
 */
package com.velrodor.threeparty.pay;

import android.view.View;

class AliPayClickListener implements View.OnClickListener {
    final Test activity;
    AliPayClickListener(Test t) {
        activity =t;
    }
    @Override
    public void onClick(View v) {
        activity.startPay("ALI");
    }
}
