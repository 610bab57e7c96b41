/*
 * Runnable that calls hideLoading on the activity when run.
 */
package com.velrodor.investmentadviser;

class DismissLoadingTask implements Runnable {

    final UpWebViewActivity activity;

    DismissLoadingTask(UpWebViewActivity activity) {
        this.activity = activity;
    }

    
    public void run() {
        activity.hideLoading();
    }
}
