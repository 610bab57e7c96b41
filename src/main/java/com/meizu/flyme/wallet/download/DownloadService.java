package com.meizu.flyme.wallet.download;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Works through the pending downloads one at a time on a worker thread, writing each to its file, keeping
 * the table's byte counts and status current and the notifications in step; stops when none is left.
 */
public class DownloadService extends Service {

    private Thread worker;
    private int lastStartId;
    private DownloadNotification notification;

    @Override
    public void onCreate() {
        super.onCreate();
        notification = new DownloadNotification(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            if (worker == null || !worker.isAlive()) {
                worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            int seen;
                            synchronized (DownloadService.this) {
                                seen = lastStartId;
                            }
                            DownloadInfo2 next = nextPending();
                            if (next != null) {
                                download(next);
                                continue;
                            }
                            synchronized (DownloadService.this) {
                                if (seen == lastStartId) {
                                    worker = null;
                                    stopSelf(seen);
                                    return;
                                }
                            }
                        }
                    }
                }, "wallet-download");
                worker.start();
            }
        }
        return START_NOT_STICKY;
    }

    private DownloadInfo2 nextPending() {
        Cursor cursor = DownloadManager2.db().query(DownloadManager2.TABLE, null,
                DownloadManager2.COLUMN_STATUS + "=?", new String[]{String.valueOf(DownloadStatus.PENDING)},
                null, null, DownloadManager2.COLUMN_ID + " ASC", "1");
        try {
            List<DownloadInfo2> list = DownloadInfo2.listFromCursor(cursor);
            return list.isEmpty() ? null : list.get(0);
        } finally {
            cursor.close();
        }
    }

    private void download(DownloadInfo2 info) {
        info.status = DownloadStatus.RUNNING;
        update(info, 0);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(info.uri).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() / 100 != 2) {
                info.status = DownloadStatus.HTTP_ERROR;
                update(info, conn.getResponseCode());
                return;
            }
            info.totalBytes = conn.getContentLength();
            File file = new File(info.destination);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("can't make " + dir);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[16 * 1024];
                long lastUpdate = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    info.currentBytes += n;
                    if (System.currentTimeMillis() - lastUpdate > 500) {
                        lastUpdate = System.currentTimeMillis();
                        update(info, 0);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (info.totalBytes < 0) {
                info.totalBytes = info.currentBytes;
            }
            info.status = DownloadStatus.SUCCESS;
            update(info, 0);
        } catch (IOException e) {
            info.status = DownloadStatus.FILE_ERROR;
            update(info, 0);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void update(DownloadInfo2 info, int reason) {
        ContentValues values = new ContentValues();
        values.put(DownloadManager2.COLUMN_STATUS, info.status);
        values.put(DownloadManager2.COLUMN_REASON, reason);
        values.put(DownloadManager2.COLUMN_CURRENT_BYTES, info.currentBytes);
        values.put(DownloadManager2.COLUMN_TOTAL_BYTES, info.totalBytes);
        DownloadManager2.db().update(DownloadManager2.TABLE, values, DownloadManager2.COLUMN_ID + "=?",
                new String[]{String.valueOf(info.id)});
        getContentResolver().notifyChange(DownloadStatus.CONTENT_URI, null);
        notification.updateNotifications(java.util.Collections.singletonList(info));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
