/*
 * Tracks downloads kept by DownloadManager2 for this app and reports their state to registered
 * listeners. start launches DownloadService, then loads the visible download records into a cursor
 * and an in-memory list on a background Runnable, and calls the LoadCallback when that is done.
 * enqueueTask first prunes the records, then resumes, reports or re-enqueues a task by its URL
 * according to its status. startObserving attaches a ContentObserver to the cursor, and each
 * change rebuilds the list and notifies listeners. Files are matched by name in the public
 * Downloads directory, and the cursor and list are shared by the caller's thread, the background
 * Runnables and the observer.
 */
package com.meizu.flyme.wallet.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.download.DownloadInfo;
import com.meizu.flyme.wallet.download.DownloadManager2;
import com.meizu.flyme.wallet.download.DownloadService;
import com.meizu.flyme.wallet.util.SysUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WalletDownloadManager
{
    /**
     * Describes one requested download. url is the key matched against existing records, fileName
     * names the file in the public Downloads directory, and an expectedSize of 0 turns off the
     * size check in queryStatus.
     */
    public static class DownloadTask
    {
        public String url;
        public String fileName;
        public boolean showNotification;
        public long expectedSize;
    }

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static WalletDownloadManager instance = null;

    private Context context;
    private DownloadManager2 downloader;
    private Cursor cursor;
    private Set<Listener> listeners;
    /**
     * start's Runnable and each observer change replace this list as a whole; cleanupStale,
     * queryStatus and the failed branch of enqueueTask trim it in place.
     */
    private List<DownloadInfo> downloads;
    private boolean observing = false;

    private WalletDownloadManager() {
        context = WalletApplication.getInstance().getAppContext();
        listeners = new HashSet<>();
        downloads = new ArrayList<>();
    }

    public static WalletDownloadManager getInstance()
    {
        if (instance == null)
            instance = new WalletDownloadManager();
        return instance;
    }

    /**
     * The callback must be set before start's Runnable finishes, or onLoaded is not received.
     * Returning this lets calls chain, e.g. getInstance().setCallback(cb).start().
     */
    public WalletDownloadManager setCallback(LoadCallback cb)
    {
        callback = cb;
        return this;
    }

    public WalletDownloadManager start()
    {
        context.startService(new Intent(context, DownloadService.class));
        // The manager is scoped to this package without access to all downloads, and the query
        // keeps only visible records.
        downloader = new DownloadManager2(context.getContentResolver(), context.getPackageName());
        downloader.setAccessAllDownloads(false);
        final DownloadManager2.DownloadQuery query = new DownloadManager2.DownloadQuery().setVisibleOnly(true);
        SysUtils.runInBackground(new Runnable()
        {
            @Override
            public void run()
            {
                // The cursor is kept for later requery and observer registration, so
                // startObserving does nothing until this assignment has run.
                cursor = downloader.query(query);
                downloads = DownloadInfo.listFromCursor(cursor);
                // onLoaded runs inside the Runnable given to SysUtils.runInBackground, after
                // downloads has been filled.
                if (callback != null)
                    callback.onLoaded();
            }
        });
        return this;
    }

    /**
     * Returns the download id for the task's URL, or -1 when the status is none of the handled
     * codes. cleanupStale runs first, so the list then holds only records whose file exists.
     * queryStatus may still drop a successful record whose file is too short, which turns case 8
     * into 1000 and a fresh enqueue.
     */
    public long enqueueTask(DownloadTask task)
    {
        long id = -1;

        cleanupStale(task);

        // This lookup runs before queryStatus, which can remove the record from the list. info is
        // not used in the 1000 branch, where it can be null.
        DownloadInfo info = findDownloadByUrl(task.url);

        switch (queryStatus(task))
        {
            case 2: // running
                id = info.id;
                // A running task reports its current fraction to listeners instead of starting a
                // second download.
                dispatchProgress(findDownloadByUrl(task.url));
                break;

            case 4: // paused
                id = info.id;
                downloader.resume(info.id);
                break;

            case 8: // successful
                id = info.id;
                dispatchCompleted(info);
                break;

            case 16: // failed
                // The failed record is dropped from both the list and the downloader before a new
                // request is enqueued under a new id.
                downloads.remove(info);
                downloader.remove(new long[]{info.id});
                id = enqueueDownload(task);
                break;

            case 1000: // not in the download list
                id = enqueueDownload(task);
                break;
        }

        return id;
    }

    /**
     * Saves to Downloads/fileName with fileName as the title and returns the id from
     * downloader.enqueue. The second setShowNotification call overrides the first, so
     * task.showNotification decides.
     */
    private long enqueueDownload(DownloadTask task)
    {
        Uri uri = Uri.parse(task.url);
        DownloadManager2.DownloadRequest req = new DownloadManager2.DownloadRequest(uri);
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, task.fileName);
        req.setShowNotification(false);
        req.setTitle(task.fileName);
        req.setShowNotification(task.showNotification);
        req.setAllowedNetworkTypes(-1);
        return downloader.enqueue(req);
    }

    public void cancelTask(String url)
    {
        // When the URL is not in the list, findIdByUrl yields 0, and that id is passed to remove.
        long id = findIdByUrl(url);
        downloader.remove(new long[]{id});
    }

    /**
     * Takes the status of the first record with the task's URL, or 1000 when none matches. A
     * successful record (8) is checked against the file on disk. If the file is missing, or
     * expectedSize is non-zero and the file is shorter, the record is removed and 1000 is
     * returned; e.g. expectedSize 5000 with a 4000-byte file gives 1000.
     */
    public int queryStatus(DownloadTask task)
    {
        int status = 1000;
        for (DownloadInfo info : downloads)
        {
            if (info.url.equals(task.url))
            {
                status = info.status;
                break;
            }
        }

        if (status == 8)
        {
            File file = getDownloadedFile(task.fileName);
            if (file == null || (task.expectedSize != 0 && file.length() < task.expectedSize))
            {
                DownloadInfo info = findDownloadByUrl(task.url);
                downloads.remove(info);
                downloader.remove(new long[]{info.id});
                status = 1000;
            }
        }

        return status;
    }

    /**
     * Returns null rather than a File when nothing exists under that name, so callers treat null
     * as not downloaded.
     */
    private File getDownloadedFile(String fileName)
    {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(directory, fileName);
        return file.exists() ? file : null;
    }

    /**
     * Has no effect until start has loaded the cursor. After registering the observer it requeries
     * once on a background Runnable, holding the lock on this instance, which the observer also
     * takes.
     */
    public void startObserving()
    {
        if (instance == null || cursor == null)
            return;

        cursor.registerContentObserver(observer);
        observing = true;

        SysUtils.runInBackground(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (WalletDownloadManager.this)
                {
                    cursor.requery();
                }
            }
        });
    }

    /**
     * Only the observer is detached and the flag cleared; the cursor stays open.
     */
    public void stopObserving()
    {
        if (instance == null || cursor == null)
            return;

        cursor.unregisterContentObserver(observer);
        observing = false;
    }

    public boolean isObserving()
    {
        return observing;
    }

    public void addListener(Listener listener)
    {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(Listener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Returns the first record whose url equals the given one, or null. A null url argument
     * throws, since equals is called on it.
     */
    private DownloadInfo findDownloadByUrl(String url)
    {
        for (DownloadInfo info : downloads)
        {
            if (url.equals(info.url))
                return info;
        }
        return null;
    }

    /**
     * Returns 0 rather than -1 when no record matches.
     */
    private long findIdByUrl(String url)
    {
        for (DownloadInfo info : downloads)
        {
            if (info.url.equals(url))
                return info.id;
        }
        return 0;
    }

    /**
     * First deletes a leftover file for the task when no record has its URL, then prunes the list
     * and the downloader. If the Downloads directory is missing, it is created and every record is
     * removed. Otherwise a record is removed when its file is gone, or when its status is neither
     * 8 nor 2, and in that case its file is deleted too. Afterwards only running and successful
     * records with existing files remain.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void cleanupStale(DownloadTask task)
    {
        if (findDownloadByUrl(task.url) == null && getDownloadedFile(task.fileName) != null)
            getDownloadedFile(task.fileName).delete();

        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!directory.exists())
        {
            directory.mkdirs();
            // Removal goes through the iterator so the list can shrink while it is walked.
            for (Iterator<DownloadInfo> it = downloads.iterator(); it.hasNext();)
            {
                DownloadInfo info = it.next();
                it.remove();
                downloader.remove(new long[]{info.id});
            }
        }
        else
        {
            for (Iterator<DownloadInfo> it = downloads.iterator(); it.hasNext();)
            {
                DownloadInfo info = it.next();
                if (getDownloadedFile(info.fileName) == null)
                {
                    it.remove();
                    downloader.remove(new long[]{info.id});
                    continue;
                }

                if (info.status != 8 && info.status != 2)
                {
                    it.remove();
                    downloader.remove(new long[]{info.id});
                    File file = getDownloadedFile(info.fileName);
                    if (file != null)
                        file.delete();
                }
            }
        }
    }

    /**
     * Notifies listeners, then removes the record from the downloader whatever the reason. The
     * in-memory list keeps the record until the next rebuild.
     */
    private void dispatchFailed(DownloadInfo info)
    {
        for (Listener listener : listeners)
            listener.onFailed(info.url);

        switch (info.reason)
        {
            default:
                downloader.remove(new long[]{info.id});
                break;
        }
    }

    /**
     * Only notifies listeners; no reason leads to any further action.
     */
    private void dispatchPaused(DownloadInfo info)
    {
        for (Listener listener : listeners)
            listener.onPaused(info.url);

        switch (info.reason)
        {
            default:
        }
    }

    /**
     * Progress is a fraction from 0 to 1; e.g. 250 of 1000 bytes gives 0.25, and a total of 0
     * gives 0.
     */
    private void dispatchProgress(DownloadInfo info)
    {
        float progress = info.totalBytes > 0 ? info.downloadedBytes / (float) info.totalBytes : 0f;
        for (Listener listener : listeners)
            listener.onProgress(info.url, progress);
    }

    private void dispatchCompleted(DownloadInfo info)
    {
        // The file can be null when it is missing from Downloads, and listeners then receive null.
        File file = getDownloadedFile(info.fileName);
        for (Listener listener : listeners)
            listener.onCompleted(info.url, file);
    }

    /**
     * Called once the first load in start has finished.
     */
    public interface LoadCallback
    {
        void onLoaded();
    }

    /**
     * Callbacks are keyed by download URL, and progress is a fraction, not a percentage.
     */
    public interface Listener
    {
        void onCompleted(String url, File file);
        void onFailed(String url);
        void onPaused(String url);
        void onProgress(String url, double progress);
    }

    private LoadCallback callback;

    /**
     * The Handler is built on the thread that creates the singleton, so that thread needs a
     * Looper, and onChange is delivered there.
     */
    private ContentObserver observer = new ContentObserver(new Handler())
    {
        @Override
        public void onChange(boolean selfChange)
        {
            if (cursor != null)
            {
                // Requery and rebuild happen under the lock so they do not overlap the requery in
                // startObserving.
                synchronized (WalletDownloadManager.this)
                {
                    cursor.requery();
                    downloads = DownloadInfo.listFromCursor(cursor);
                }
                // Every change dispatches each record again, so successful records report
                // onCompleted on each change and listeners get repeats.
                for (DownloadInfo info : downloads)
                {
                    switch (info.status)
                    {
                        case 16: // failed
                            dispatchFailed(info);
                            break;

                        case 4: // paused
                            dispatchPaused(info);
                            break;

                        case 2: // running
                            dispatchProgress(info);
                            break;

                        case 8: // successful
                            dispatchCompleted(info);
                            break;
                    }
                }
            }
        }
    };
}
