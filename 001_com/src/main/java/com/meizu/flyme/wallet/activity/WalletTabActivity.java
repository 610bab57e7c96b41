package com.meizu.flyme.wallet.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meizu.flyme.wallet.fragment.WalletTabFragment;

/**
 * The wallet's main screen: hosts WalletTabFragment, which builds its tabs in this activity's action bar.
 */
public class WalletTabActivity extends AppCompatActivity {

	private static final String EXTRA_INDEX = "extra_index";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, WalletTabFragment.newInstance(getIntent().getStringExtra(EXTRA_INDEX)))
					.commit();
		}
	}
}
