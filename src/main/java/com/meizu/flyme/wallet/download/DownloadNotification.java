/*
 * Turns a batch of download records into system notifications, one per download, keyed by the
 * download id cast to int. updateNotifications picks a method by status. The first time
 * showProgress sees a download, it stores a snapshot of its bytes and time in the records map.
 * Later progress calls compare against that snapshot to add speed and time-left text. Paused,
 * complete and failed notifications are posted only for downloads already in that map, so a
 * download must have been shown running at least once by this instance.
 */
package com.meizu.flyme.wallet.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.util.SysUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DownloadNotification {

    private Context context;
    private NotificationManager notificationManager;
    /**
     * Keyed by String.valueOf(id); holds the snapshot taken the first time a download was seen
     * running.
     */
    private Map<String, ProgressRecord> records;

    /**
     * Snapshot of a download's byte count and wall-clock millis from its first progress call; it
     * is not updated afterwards.
     */
    static class ProgressRecord {
        long id;
        long bytes;
        long time;
    }

    public DownloadNotification(Context context) {
        this.context = context;
        this.records = new HashMap<>();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void updateNotifications(Collection<DownloadInfo2> downloadInfo2s) {
        for (DownloadInfo2 info : downloadInfo2s) {
            // visibility 2: hidden downloads get no notification
            if (info.visibility != 2) {
                // 192: running, 193: paused, 200: success
                if (192 == info.status) {
                    showProgress(info);
                } else if (193 == info.status) {
                    // A download never seen running by this instance gets no paused, complete or
                    // failed notification.
                    if (records.containsKey(String.valueOf(info.id))) {
                        showPaused(info);
                    }
                } else if (200 == info.status) {
                    if (records.containsKey(String.valueOf(info.id))) {
                        showComplete(info);
                    }
                } else if (DownloadStatus.isError(info.status)) {
                    if (records.containsKey(String.valueOf(info.id))) {
                        showFailed(info);
                    }
                }
            }
        }
    }

    public void showProgress(DownloadInfo2 info) {
        // Percent is computed in float, e.g. 250 of 1000 bytes gives 25; an unknown total (zero or
        // negative) shows 0 rather than dividing by zero.
        int progress = info.totalBytes > 0 ? (int) (info.currentBytes / (float) info.totalBytes * 100) : 0;
        String contentText = SysUtils.formatFileSize(info.totalBytes);
        if (records.containsKey(String.valueOf(info.id))) {
            ProgressRecord r = records.get(String.valueOf(info.id));
            // Because the stored snapshot is never refreshed, speed is the average since the first
            // sighting, not the latest rate.
            long downloadBytes = (info.currentBytes - r.bytes);
            long costTime = (System.currentTimeMillis() - r.time);
            // Guards against dividing by zero when no time has passed, and hides speed when no new
            // bytes arrived since the snapshot.
            if (downloadBytes > 0 && costTime > 0) {
                contentText += ("  " + SysUtils.formatTransferSpeed(downloadBytes, costTime));
                // Remaining bytes divided by bytes per millisecond, then by 1000, gives seconds:
                // 600 bytes left after 300 bytes in 1500 ms is 0.2 bytes/ms, 3000 ms, so 3.
                contentText += ("  " + (int) ((info.totalBytes - info.currentBytes) / (downloadBytes / (float) costTime) / 1000f) + context.getResources().getString(R.string.second));
            }
        } else {
            // First sighting only stores the baseline, so this notification shows size without
            // speed.
            ProgressRecord r = new ProgressRecord();
            r.id =info.id;
            r.time = System.currentTimeMillis();
            r.bytes = info.currentBytes;
            records.put(String.valueOf(info.id), r);
        }

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(info.title)
                .setContentText(contentText)
                .setTicker(context.getResources().getString(R.string.download_ing))
                .setSmallIcon(R.drawable.mz_stat_sys_downloading)
                .setOngoing(true)
                .setWhen(0);
        NotificationHelper.setAppIcon(builder, R.mipmap.ic_launcher);
        builder.setProgress(100, progress, false);
        NotificationHelper.setNotificationFlags(builder, true);

        // Every state uses the same int id, so each later state replaces this progress
        // notification instead of adding another.
        notificationManager.notify((int) info.id, builder.build());
    }

    public void showComplete(DownloadInfo2 info) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(context.getResources().getString(R.string.download_complete))
                .setContentText(info.title)
                .setTicker(context.getResources().getString(R.string.download_complete))
                .setSmallIcon(R.drawable.mz_stat_sys_downloaded)
                .setAutoCancel(true)
                .setWhen(0);
        NotificationHelper.setAppIcon(builder, R.mipmap.ic_launcher);

        // Tapping sends a broadcast to DownloadReceiver whose data is the content URI with this
        // download's id appended.
        Intent intent = new Intent("android.intent.action.DOWNLOAD_OPEN");
        intent.setClassName(context, DownloadReceiver.class.getName());
        intent.setData(ContentUris.withAppendedId(DownloadStatus.CONTENT_URI, info.id));
        builder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, 0));
        notificationManager.notify((int) info.id, builder.build());
    }

    public void showPaused(DownloadInfo2 info) {
        int progress = info.totalBytes > 0 ? (int) (info.currentBytes / (float) info.totalBytes * 100) : 0;

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(info.title)
                .setContentText(context.getResources().getString(R.string.download_watting))
                .setSmallIcon(R.drawable.mz_stat_sys_downloading_pause)
                .setOngoing(true)
                .setWhen(0);
        NotificationHelper.setAppIcon(builder, R.mipmap.ic_launcher);
        builder.setProgress(100, progress, false);
        NotificationHelper.setNotificationFlags(builder, true);
        
        // This restart intent carries no data, so it does not say which download was tapped.
        Intent intent = new Intent("android.intent.action.DOWNLOAD_RESTART");
        intent.setClass(context, DownloadReceiver.class);
        builder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, 0));
        notificationManager.notify((int) info.id, builder.build());
    }

    public void showFailed(DownloadInfo2 info) {
        Notification.Builder builder = new Notification.Builder(context);
        // Unlike the completion notification, which auto-cancels on tap, this one is ongoing and
        // stays until replaced.
        builder.setContentTitle(context.getResources().getString(R.string.download_failed))
                .setContentText(info.title)
                .setSmallIcon(R.drawable.mz_stat_sys_downloading_pause)
                .setOngoing(true)
                .setWhen(0);
        NotificationHelper.setAppIcon(builder, R.mipmap.ic_launcher);

        Intent intent = new Intent("android.intent.action.DOWNLOAD_RESTART");
        intent.setClass(context, DownloadReceiver.class);
        builder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, 0));
        notificationManager.notify((int) info.id, builder.build());
    }
}
