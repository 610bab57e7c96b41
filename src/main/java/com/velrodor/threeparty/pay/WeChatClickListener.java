/*
 * Click handler that starts a WeChat payment by calling startPay("WX") on the owning Test
 * activity.
 */
package com.velrodor.threeparty.pay;

import android.view.View;

class WeChatClickListener implements View.OnClickListener {

    final Test activity;
    WeChatClickListener(Test t) {
        activity =t;
    }
    @Override
    public void onClick(View v) {
        activity.startPay("WX");
    }
}
