package com.meizu.flyme.wallet.download;

import android.net.Uri;

/**
 * Download states as the download table keeps them (190 pending, 192 running, 193 paused, 200 success,
 * 400-599 failed), their public form (1, 2, 4, 8, 16) and the uri whose observers hear every change.
 */
public class DownloadStatus {

    public static final Uri CONTENT_URI = Uri.parse("content://com.meizu.flyme.wallet.downloads/my_downloads");

    public static final int PENDING = 190;
    public static final int RUNNING = 192;
    public static final int PAUSED = 193;
    public static final int SUCCESS = 200;
    public static final int HTTP_ERROR = 494;
    public static final int FILE_ERROR = 492;

    public static boolean isError(int status) {
        return status >= 400 && status < 600;
    }

    public static int toPublicStatus(int status) {
        if (status == PENDING) {
            return 1;
        } else if (status == RUNNING) {
            return 2;
        } else if (status == PAUSED) {
            return 4;
        } else if (status == SUCCESS) {
            return 8;
        }
        return 16;
    }
}
