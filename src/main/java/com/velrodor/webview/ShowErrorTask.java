/*
 * Hides the progress bar and shows a long download-failure toast; it is posted via runOnUiThread
 * because both steps touch views.
 */
package com.velrodor.webview;

import android.view.View;
import android.widget.Toast;

class ShowErrorTask implements Runnable {
    final UPPDFViewerActivity2 activity;
    ShowErrorTask(UPPDFViewerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "文件下载失败", 1).show();
    }
}
