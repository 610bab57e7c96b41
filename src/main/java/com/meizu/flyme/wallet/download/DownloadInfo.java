package com.meizu.flyme.wallet.download;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * One download as WalletDownloadManager sees it: id, url, file name, public status (2 running, 4 paused,
 * 8 successful, 16 failed), reason and byte counts.
 */
public class DownloadInfo {
    public long id;
    public String url;
    public String fileName;
    public int status;
    public int reason;
    public long downloadedBytes;
    public long totalBytes;

    /**
     * Reads every row of a DownloadManager2 query; a null cursor gives an empty list.
     */
    public static List<DownloadInfo> listFromCursor(Cursor cursor) {
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        if (cursor == null) {
            return list;
        }
        synchronized (cursor) {
            if (cursor.isClosed()) {
                return list;
            }
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_ID));
                info.url = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_URI));
                info.fileName = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_FILE_NAME));
                info.status = DownloadStatus.toPublicStatus(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_STATUS)));
                info.reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_REASON));
                info.downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_CURRENT_BYTES));
                info.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_TOTAL_BYTES));
                list.add(info);
            }
        }
        return list;
    }
}
