/*
 * Runnable posted by UpWebViewClient after a page finishes; it hides the activity's blank overlay
 * on the web view's thread.
 */
package com.velrodor.investmentadviser;

class ClientRefreshTask implements Runnable {
    final UpWebViewClient client;

    ClientRefreshTask(UpWebViewClient client) {
        this.client = client;
    }

    
    public void run() {
        client.activity.hideBlankOverlay();
    }
}
