/*
 * Runnable that hides the blank overlay of the loader's activity when run.
 */
package com.velrodor.investmentadviser;

class RefreshTask implements Runnable {
    final UserInfoLoader loader;

    RefreshTask(UserInfoLoader loader) {
        this.loader = loader;
    }

    
    public void run() {
        loader.activity.hideBlankOverlay();
    }
}
