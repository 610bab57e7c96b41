/*
 * Web view download listener that hands a download to the activity only when its MIME type is
 * exactly application/pdf. Downloads of any other type are ignored here.
 */
package com.velrodor.investmentadviser;

import android.text.TextUtils;
import android.webkit.DownloadListener;

class PdfDownloadListener implements DownloadListener {

    final UpWebViewActivity activity;

    PdfDownloadListener(UpWebViewActivity activity) {
        this.activity = activity;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    	if(TextUtils.equals(mimetype, "application/pdf")) {
	        activity.downloadFile(url, contentDisposition, mimetype);
        }
    }
}
