/*
 * Click listener that opens its stored URL through the activity's launch method, passing true as
 * the third argument.
 */
package com.velrodor.investmentadviser;

import android.view.View;

class OpenClickListener implements View.OnClickListener {
	final UpWebViewActivity activity;
	final String url;

	OpenClickListener(UpWebViewActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	
	public void onClick(View view) {
		activity.launch(activity, url, true);
	}
}
