/*
 * Runnable that calls showBlankOverlay on the activity when run; it does not touch the loading
 * indicator.
 */
package com.velrodor.investmentadviser;

class ShowLoadingTask implements Runnable {

    final UpWebViewActivity activity;

    ShowLoadingTask(UpWebViewActivity activity) {
        this.activity = activity;
    }

    
    public void run() {
        activity.showBlankOverlay();
    }
}
