/*
 * Trampoline that starts one screen chosen from the launch intent's data and then finishes itself
 * at once.
 */
package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class LaunchHelperActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openTargetActivity();
		finish();
	}

	/**
	 * 判断是哪个跳转页面
	 */
	private void openTargetActivity() {
		Intent i = new Intent(this,WalletTabActivity.class);
		if (getIntent() != null) {
			Uri uri = getIntent().getData();
			if(uri != null) {
				// Only scheme flyme_3dtouch with a path of exactly /edit_bill opens the billing
				// start action with the flyme_3dtouch flag; any other data, or none, falls back to
				// WalletTabActivity.
				if (TextUtils.equals("flyme_3dtouch",uri.getScheme())) {
					if (TextUtils.equals("/edit_bill",uri.getPath())) {
						i = new Intent("com.meizu.flyme.wallet.billing.start");
						i.putExtra("flyme_3dtouch", true);
					}
				}
			}
		}
		startActivity(i);
	}

}
