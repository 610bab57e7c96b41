package com.meizu.flyme.wallet.activity;

import android.support.v4.app.Fragment;

import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.fragment.PermissionFragment;
import com.meizu.flyme.wallet.fragment.WalletTabFragment;
import com.meizu.flyme.wallet.hybrid.WalletHybridActivity;
import com.meizu.flyme.wallet.sync.SyncManager;
import com.meizu.flyme.wallet.utils.PermissionUtils;

/**
 * The wallet's main screen: hosts WalletTabFragment, which builds its tabs in this activity's action bar. It is
 * a hybrid window, because the tabs' H5 pages open their next pages in it. Until the user allows the permissions,
 * PermissionFragment stands in the tabs' place.
 */
public class WalletTabActivity extends WalletHybridActivity implements PermissionFragment.PermissionListener {

	private static final String EXTRA_INDEX = "extra_index";

	@Override
	protected void initData() {
		super.initData();
		if (fragmentManager.findFragmentById(getContainerId()) == null) {
			Fragment fragment = PermissionUtils.isAllPermissionAllowed(this) ? newTabFragment()
					: PermissionFragment.newInstance();
			fragmentManager.beginTransaction().add(getContainerId(), fragment).commit();
		}
	}

	private Fragment newTabFragment() {
		return WalletTabFragment.newInstance(getIntent().getStringExtra(EXTRA_INDEX));
	}

	@Override
	public void onAuthorized() {
		// What WalletApplication starts when the permissions are already allowed.
		SyncManager.init(getApplicationContext());
		WalletStats.notifyNetworkOk();
		fragmentManager.beginTransaction().replace(getContainerId(), newTabFragment()).commit();
	}

	@Override
	public void onRefused() {
		finish();
	}
}
