package com.meizu.flyme.wallet.activity;

import com.meizu.flyme.wallet.fragment.WalletTabFragment;
import com.meizu.flyme.wallet.hybrid.WalletHybridActivity;

/**
 * The wallet's main screen: hosts WalletTabFragment, which builds its tabs in this activity's action bar. It is
 * a hybrid window, because the tabs' H5 pages open their next pages in it.
 */
public class WalletTabActivity extends WalletHybridActivity {

	private static final String EXTRA_INDEX = "extra_index";

	@Override
	protected void initData() {
		super.initData();
		if (fragmentManager.findFragmentById(getContainerId()) == null) {
			fragmentManager.beginTransaction()
					.add(getContainerId(), WalletTabFragment.newInstance(getIntent().getStringExtra(EXTRA_INDEX)))
					.commit();
		}
	}
}
