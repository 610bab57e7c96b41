/*
 * Demo activity with one button per channel; each button sends a fixed test order through UPPay
 * and the outcome is toasted. PayResultReceiver is registered in onCreate and unregistered in
 * onDestroy, so results are shown only while this activity exists.
 */
package com.velrodor.threeparty.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

public class Test extends Activity {

    final BroadcastReceiver payReceiver = new PayResultReceiver(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        Button wechat = new Button(this);
        wechat.setText("微信支付");
        wechat.setOnClickListener(new WeChatClickListener(this));

        Button ali = new Button(this);
        ali.setText("支付宝支付");
        ali.setOnClickListener(new AliPayClickListener(this));

        layout.addView(wechat);
        layout.addView(ali);
        setContentView(layout);


        IntentFilter filter = new IntentFilter();
        filter.addAction("UPPay.ACTION_PAY_FINISHED");
        registerReceiver(payReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(payReceiver);
    }

    final void startPay(String channel) {
        UPPay pay = new UPPay(this);
        // Org "PI", amount 0.01 and openId "test" are fixed, and the order number is the current
        // time in milliseconds as a decimal string. build throws if a required field is empty,
        // which these values avoid.
        pay.pay(this, new PayRequest.PayRequestBuilder("PI")
                .setChannel(channel)
                .setOrderNo(System.currentTimeMillis() + "")
                .setOrderName("测试订单")
                .setDescription("测试订单")
                .setAmount(0.01)
                .setOpenId("test")
                .build());
    }
}
