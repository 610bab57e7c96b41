/*
 * Click listener that opens its stored URL through the activity's launch method, with the same
 * arguments as the open button listener.
 */
package com.velrodor.investmentadviser;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final UpWebViewActivity activity;

    final String url;

    ShareClickListener(UpWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    
    public void onClick(View view) {
        activity.launch(activity, url, true);
    }
}
