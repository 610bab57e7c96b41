package com.meizu.flyme.wallet.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;

import com.meizu.flyme.wallet.WalletApplication;

import java.io.File;

/**
 * The app's downloads: a table of requests that DownloadService works through. Every change is announced on
 * DownloadStatus.CONTENT_URI, so a cursor from query() sees it after requery().
 */
public class DownloadManager2 {

    static final String COLUMN_ID = "_id";
    static final String COLUMN_URI = "uri";
    static final String COLUMN_TITLE = "title";
    static final String COLUMN_FILE_NAME = "file_name";
    static final String COLUMN_DESTINATION = "destination";
    static final String COLUMN_PACKAGE = "package";
    static final String COLUMN_STATUS = "status";
    static final String COLUMN_REASON = "reason";
    static final String COLUMN_VISIBILITY = "visibility";
    static final String COLUMN_NETWORK_TYPES = "network_types";
    static final String COLUMN_CURRENT_BYTES = "current_bytes";
    static final String COLUMN_TOTAL_BYTES = "total_bytes";
    static final String TABLE = "downloads";

    private static DownloadDatabase database;
    private final ContentResolver resolver;
    private final String packageName;
    private boolean accessAllDownloads;

    public DownloadManager2(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.packageName = packageName;
    }

    static synchronized SQLiteDatabase db() {
        if (database == null) {
            database = new DownloadDatabase(WalletApplication.getInstance().getAppContext());
        }
        return database.getWritableDatabase();
    }

    public void setAccessAllDownloads(boolean accessAllDownloads) {
        this.accessAllDownloads = accessAllDownloads;
    }

    public Cursor query(DownloadQuery query) {
        StringBuilder where = new StringBuilder("1=1");
        if (!accessAllDownloads) {
            where.append(" AND ").append(COLUMN_PACKAGE).append("=").append(android.database.DatabaseUtils.sqlEscapeString(packageName));
        }
        if (query.visibleOnly) {
            where.append(" AND ").append(COLUMN_VISIBILITY).append("!=2");
        }
        Cursor cursor = db().query(TABLE, null, where.toString(), null, null, null, COLUMN_ID + " ASC");
        cursor.setNotificationUri(resolver, DownloadStatus.CONTENT_URI);
        return cursor;
    }

    public long enqueue(DownloadRequest request) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_URI, request.uri.toString());
        values.put(COLUMN_TITLE, request.title);
        values.put(COLUMN_FILE_NAME, request.fileName);
        values.put(COLUMN_DESTINATION, request.destination == null ? null : request.destination.getAbsolutePath());
        values.put(COLUMN_PACKAGE, packageName);
        values.put(COLUMN_STATUS, DownloadStatus.PENDING);
        values.put(COLUMN_VISIBILITY, request.showNotification ? 0 : 2);
        values.put(COLUMN_NETWORK_TYPES, request.networkTypes);
        long id = db().insert(TABLE, null, values);
        changed();
        startService();
        return id;
    }

    public int remove(long[] ids) {
        int count = 0;
        for (long id : ids) {
            count += db().delete(TABLE, COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        }
        changed();
        return count;
    }

    /**
     * Puts a paused or failed download back in the queue.
     */
    public void resume(long id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, DownloadStatus.PENDING);
        values.put(COLUMN_REASON, 0);
        db().update(TABLE, values, COLUMN_ID + "=? AND " + COLUMN_STATUS + "!=" + DownloadStatus.SUCCESS
                + " AND " + COLUMN_STATUS + "!=" + DownloadStatus.RUNNING, new String[]{String.valueOf(id)});
        changed();
        startService();
    }

    private void changed() {
        resolver.notifyChange(DownloadStatus.CONTENT_URI, null);
    }

    private void startService() {
        Context context = WalletApplication.getInstance().getAppContext();
        context.startService(new Intent(context, DownloadService.class));
    }

    public static class DownloadQuery {
        private boolean visibleOnly;

        public DownloadQuery setVisibleOnly(boolean visibleOnly) {
            this.visibleOnly = visibleOnly;
            return this;
        }
    }

    public static class DownloadRequest {
        private final Uri uri;
        private String title;
        private String fileName;
        private File destination;
        private boolean showNotification = true;
        private int networkTypes = -1;

        public DownloadRequest(Uri uri) {
            this.uri = uri;
        }

        public DownloadRequest setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            this.destination = new File(dir, subPath);
            this.fileName = subPath;
            return this;
        }

        public DownloadRequest setTitle(String title) {
            this.title = title;
            return this;
        }

        public DownloadRequest setShowNotification(boolean show) {
            this.showNotification = show;
            return this;
        }

        public DownloadRequest setAllowedNetworkTypes(int flags) {
            this.networkTypes = flags;
            return this;
        }
    }

    private static class DownloadDatabase extends SQLiteOpenHelper {

        DownloadDatabase(Context context) {
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_URI + " TEXT, " + COLUMN_TITLE + " TEXT, " + COLUMN_FILE_NAME + " TEXT, "
                    + COLUMN_DESTINATION + " TEXT, " + COLUMN_PACKAGE + " TEXT, " + COLUMN_STATUS + " INTEGER, "
                    + COLUMN_REASON + " INTEGER DEFAULT 0, " + COLUMN_VISIBILITY + " INTEGER DEFAULT 0, "
                    + COLUMN_NETWORK_TYPES + " INTEGER DEFAULT -1, " + COLUMN_CURRENT_BYTES + " INTEGER DEFAULT 0, "
                    + COLUMN_TOTAL_BYTES + " INTEGER DEFAULT -1)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
