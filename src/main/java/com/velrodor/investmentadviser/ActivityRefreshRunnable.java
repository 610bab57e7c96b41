/*
 * Runnable that shows the blank overlay on the given web view activity and ignores any exception
 * that call throws.
 */
package com.velrodor.investmentadviser;

class ActivityRefreshRunnable implements Runnable {
    final UpWebViewActivity activity;

    ActivityRefreshRunnable(UpWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.showBlankOverlay();
        } catch (Exception ignore) {

        }
    }
}
