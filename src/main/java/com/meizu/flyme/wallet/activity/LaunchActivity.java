/*
 * Opens WalletTabActivity and finishes at once, leaving itself off the back stack.
 */
package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LaunchActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, WalletTabActivity.class));
		finish();
	}
}
