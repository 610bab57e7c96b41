package com.meizu.flyme.wallet.download;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * The download notifications' taps: DOWNLOAD_OPEN opens the finished file, DOWNLOAD_RESTART puts the
 * paused and failed downloads back in the queue.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager2 manager = new DownloadManager2(context.getContentResolver(), context.getPackageName());
        if ("android.intent.action.DOWNLOAD_OPEN".equals(intent.getAction()) && intent.getData() != null) {
            long id = ContentUris.parseId(intent.getData());
            Cursor cursor = manager.query(new DownloadManager2.DownloadQuery());
            try {
                for (DownloadInfo2 info : DownloadInfo2.listFromCursor(cursor)) {
                    if (info.id == id && info.destination != null) {
                        Intent open = new Intent(Intent.ACTION_VIEW);
                        open.setDataAndType(Uri.fromFile(new File(info.destination)), "application/vnd.android.package-archive");
                        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            context.startActivity(open);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        } else if ("android.intent.action.DOWNLOAD_RESTART".equals(intent.getAction())) {
            Cursor cursor = manager.query(new DownloadManager2.DownloadQuery());
            List<DownloadInfo2> list;
            try {
                list = DownloadInfo2.listFromCursor(cursor);
            } finally {
                cursor.close();
            }
            for (DownloadInfo2 info : list) {
                if (info.status == DownloadStatus.PAUSED || DownloadStatus.isError(info.status)) {
                    manager.resume(info.id);
                }
            }
        }
    }
}
