package com.meizu.cardwallet.utils;

import android.os.Bundle;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;

/**
 * Callback for the activation queries SnbUtils makes while listing cards; the answer is the
 * returned code, so the results are only logged.
 */
final class CardWalletCallbackImpl implements ICardWalletCallback {

	@Override
	public void onResult(Bundle successBundle) {
		if (Constants.D)
			Log.d("SnbUtils", "onResult: " + successBundle);
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		Log.w("SnbUtils", "onError: errorCode = " + errorCode + ", errorMsg = " + errorMsg);
	}
}
