package com.meizu.flyme.wallet.download;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * One download as the download service and its notifications see it: the table's own status codes,
 * the notification visibility (2 = none) and the title.
 */
public class DownloadInfo2 {
    public long id;
    public String uri;
    public String title;
    public String destination;
    public int status;
    public int visibility;
    public long currentBytes;
    public long totalBytes;

    static List<DownloadInfo2> listFromCursor(Cursor cursor) {
        List<DownloadInfo2> list = new ArrayList<DownloadInfo2>();
        while (cursor != null && cursor.moveToNext()) {
            DownloadInfo2 info = new DownloadInfo2();
            info.id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_ID));
            info.uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_URI));
            info.title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_TITLE));
            info.destination = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_DESTINATION));
            info.status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_STATUS));
            info.visibility = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_VISIBILITY));
            info.currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_CURRENT_BYTES));
            info.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager2.COLUMN_TOTAL_BYTES));
            list.add(info);
        }
        return list;
    }
}
