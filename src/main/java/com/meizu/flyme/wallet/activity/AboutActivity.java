/*
 * Shows the about screen and makes the customer-service number clickable, starting an activity
 * from a view intent built from that string resource.
 */
package com.meizu.flyme.wallet.activity;

import android.os.Bundle;
import android.view.View;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.utils.IntentUtils;

/**
 * 关于我们界面
 */
public class AboutActivity extends WalletBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViewById(R.id.customer_call_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from resources at click time, not when the screen is created.
                startActivity(IntentUtils.createViewIntent(getString(R.string.customer_service_number)));
            }
        });
    }
}
