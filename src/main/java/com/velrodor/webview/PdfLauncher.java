/*
 * Opens a non-empty PDF URL in UPPDFViewerActivity2 as its "url" extra; null or empty URLs are
 * ignored.
 */
package com.velrodor.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class PdfLauncher {
    static void openPdf(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, UPPDFViewerActivity2.class);
            // NEW_TASK allows starting from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
