/*
 * Runnable that hides the loading indicator and then shows a long toast telling the user that the
 * file download failed.
 */
package com.velrodor.investmentadviser;

import android.widget.Toast;

class DownloadFailTask implements Runnable {

    final UpWebViewActivity activity;

    DownloadFailTask(UpWebViewActivity activity) {
        this.activity = activity;
    }

    
    public void run() {
    	activity.hideLoading();
    	Toast.makeText(activity, "文件下载失败", Toast.LENGTH_LONG).show();  
    }
}
