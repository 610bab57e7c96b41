/*
 * Shows the card-choice screen picked by the "type" extra: "bank" adds BankCardChoiceFragment and
 * "bus" adds BusCardChoiceFragment. Any other or missing type leaves the container empty.
 */
package com.meizu.flyme.wallet.activity;

import android.os.Bundle;

import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.fragment.BankCardChoiceFragment;
import com.meizu.flyme.wallet.fragment.BusCardChoiceFragment;
import com.meizu.flyme.wallet.utils.StatusBarUtils;

public class CardChoiceActivity extends WalletBaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_choice);
        StatusBarUtils.setDarkStatusBar(this, true);
        String type = getIntent().getStringExtra("type");
        // Adding only when savedInstanceState is null avoids a second copy after recreation, when
        // the FragmentManager restores the earlier fragment itself.
        if (savedInstanceState == null && "bank".equals(type)) {
            getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, BankCardChoiceFragment.newInstance())
                .commit();
        } else if (savedInstanceState == null && "bus".equals(type)) {
            getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, BusCardChoiceFragment.newInstance())
                .commit();
        }
    }
}
