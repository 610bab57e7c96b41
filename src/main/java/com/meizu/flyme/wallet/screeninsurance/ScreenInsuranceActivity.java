/*
 * Hosts the screen-insurance SDK flow. onCreate reads four string extras, hands them to a
 * ScreenSdkHelper and finishes at once if the SDK cannot start. Activity results and permission
 * results both go to that same helper, and its return values decide whether the activity closes
 * and, after a completed check, whether it reports RESULT_OK to its caller. createIntent writes
 * the extras under the same keys that onCreate reads.
 */
package com.meizu.flyme.wallet.screeninsurance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import flyme.support.v7.app.AppCompatActivity;

public class ScreenInsuranceActivity extends AppCompatActivity {
	private ScreenSdkHelper screenSdkHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// A missing extra_tag gives a null type that parseInt cannot read, so startSdk returns
		// false and the activity finishes at once.
		String sign = getIntent().getStringExtra("extra_sign");
		String visitType = getIntent().getStringExtra("extra_tag");
		String visitUrl = getIntent().getStringExtra("extra_url");
		String productCode = getIntent().getStringExtra("extra_product_code");

		screenSdkHelper = new ScreenSdkHelper(sign, visitType, visitUrl, productCode);

		if (!screenSdkHelper.startSdk(this)) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		int result = screenSdkHelper.handleActivityResult2(this, requestCode, resultCode, data);
		// Result 0 means an unrelated request code or a granted return from the write-settings
		// screen, and the activity stays open.
		if (result == 1) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (result == -1) {
			finish();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// True means READ_PHONE_STATE was not granted for request 101; a grant restarts the SDK
		// and keeps the activity open.
		if (screenSdkHelper.handlePermissionResult(this, requestCode, permissions, grantResults)) {
			finish();
		}
	}

	public static Intent createIntent(Context from, String sign, String tag, String url, String code) {
		Intent intent = new Intent(from, ScreenInsuranceActivity.class);
		intent.putExtra("extra_sign", sign);
		intent.putExtra("extra_tag", tag);
		intent.putExtra("extra_url", url);
		intent.putExtra("extra_product_code", code);
		return intent;
	}
}
