/*
 * Runnable that hides the blank overlay. It then shows the activity's error view, but only when
 * the application context reports no available network.
 */
package com.velrodor.investmentadviser;

class NetworkCheckTask implements Runnable {

    final UpWebViewActivity activity;

    NetworkCheckTask(UpWebViewActivity activity) {
        this.activity = activity;
    }

    
    public void run() {
        activity.hideBlankOverlay();
        if(!com.velrodor.base.utils.NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
            activity.showErrorView(true);
        }
    }
}
