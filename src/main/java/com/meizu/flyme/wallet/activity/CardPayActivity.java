/*
 * Shows a card payment screen by placing one of two payment fragments into the activity's
 * container, chosen by the intent's "type" extra, and hands the intent's whole extras bundle to
 * that fragment.
 */
package com.meizu.flyme.wallet.activity;

import android.os.Bundle;

import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.fragment.BankCardPayFragment;
import com.meizu.flyme.wallet.fragment.BusCardPayFragment;

public class CardPayActivity extends WalletBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        String type = getIntent().getStringExtra("type");
        // Only "bank" and "bus" are recognised; a missing or other type leaves the container
        // empty. commitAllowingStateLoss lets the commit go through even after the activity's
        // state was saved, at the cost of the change possibly not surviving a restore.
        if ("bank".equals(type)) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    BankCardPayFragment.newInstance(getIntent().getExtras())).
                    commitAllowingStateLoss();
        } else if ("bus".equals(type)) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    BusCardPayFragment.newInstance(getIntent().getExtras())).
                    commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
