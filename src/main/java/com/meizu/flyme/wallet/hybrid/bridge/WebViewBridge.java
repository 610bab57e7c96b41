package com.meizu.flyme.wallet.hybrid.bridge;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.JavascriptInterface;

import com.meizu.flyme.wallet.hybrid.view.WalletWebFragment;

/**
 * The web container's script object "android": shows the page's alerts and hands file downloads to the
 * system's download manager, which shows the notification. The object the page's script calls acts only while
 * the page shown is of the origin the container was opened with.
 */
public class WebViewBridge {

    private final WalletWebFragment fragment;
    private final boolean forPage;

    public WebViewBridge(WalletWebFragment fragment, boolean forPage) {
        this.fragment = fragment;
        this.forPage = forPage;
    }

    @JavascriptInterface
    public void showAlertDialog(final String message) {
        if (fragment.getActivity() == null || forPage && !fragment.isOriginPage()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    new AlertDialog.Builder(fragment.getActivity())
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }
        });
    }

    @JavascriptInterface
    public void startDownloadService(String filename, String url) {
        if (fragment.getActivity() == null || forPage && !fragment.isOriginPage()) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(filename);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        DownloadManager manager = (DownloadManager) fragment.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(request);
        }
    }
}
