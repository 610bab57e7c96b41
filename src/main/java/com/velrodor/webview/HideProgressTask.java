/*
 * Hides the viewer's progress bar; it is posted with runOnUiThread so the view is touched on the
 * main thread.
 */
package com.velrodor.webview;

import android.view.View;

class HideProgressTask implements Runnable {
    final UPPDFViewerActivity2 activity;
    HideProgressTask(UPPDFViewerActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
