/*
 * Stand-in for the data-saving SDK's traffic-sale questions page.
 */
package com.opera.max.ui.v5.trafficsell;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SellFaqActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(SellHelper.getStringId("v5_sell_faq"));
        TextView text = new TextView(this);
        text.setText(SellHelper.getStringId("v5_sell_faq_text"));
        setContentView(text);
    }
}
