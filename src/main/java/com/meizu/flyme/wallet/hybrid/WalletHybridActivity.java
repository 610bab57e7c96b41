package com.meizu.flyme.wallet.hybrid;

import com.meizu.hybrid.ui.HybridFragment;
import com.meizu.hybrid.ui.SimpleHybridActivity;

/**
 * The page a hybrid page opens in a new screen (WalletHybridFragment.getPageClass): one WalletHybridFragment
 * per url, stacked.
 */
public class WalletHybridActivity extends SimpleHybridActivity {

    @Override
    protected HybridFragment createFragment() {
        return new WalletHybridFragment();
    }
}
