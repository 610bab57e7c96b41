/*
 * Builds intents that open an app's store detail page or place a phone call.
 */
package com.meizu.flyme.wallet.util;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
	/**
	 * Uses the same detail URI as getDetailIntent but is pinned to one store package, so starting
	 * it fails when that package is not installed.
	 */
	public static Intent getMarketDetailIntent(String packageName) {
		Uri market = Uri.parse("http://apps.example/apps/public/detail?package_name=" + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, market);
		intent.setPackage("com.meizu.mstore");
		return intent;
	}

	public static Intent getDetailIntent(String packageName) {
		Uri market = Uri.parse("http://apps.example/apps/public/detail?package_name=" + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, market);
		return intent;
	}

	/**
	 * ACTION_CALL dials at once and needs the CALL_PHONE permission. NEW_TASK lets it start from a
	 * context that is not an activity.
	 */
	public static Intent getCallIntent(String phoneNumber) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		Uri phone = Uri.parse("tel:" + phoneNumber);
		intent.setData(phone);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
