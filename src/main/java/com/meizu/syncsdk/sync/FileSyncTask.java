/*
 * Runs a file sync through four calls made in order. collectChanges pages local file changes to
 * the server and gathers what to download, delete and upload; uploadFiles sends the upload list;
 * downloadFiles removes or fetches files; reportResult reports failures and saves anchors. The
 * item lists and the failure count are filled by earlier steps and read by later ones, and none of
 * them is ever cleared. Once setEnabled(false) has been called, each checkStopped call throws a
 * stop exception.
 */
package com.meizu.syncsdk.sync;

import android.net.Uri;
import android.text.TextUtils;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncException.ErrorCode;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.SyncModel.ModelColumn.ColumnType;
import com.meizu.syncsdk.api.SyncEngine;
import com.meizu.syncsdk.model.SyncFileItem;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.protocol.ChangeType;
import com.meizu.syncsdk.protocol.SyncMode;
import com.meizu.syncsdk.file.FileDownloadTask;
import com.meizu.syncsdk.file.FileResultTask;
import com.meizu.syncsdk.file.FileUploadTask;
import com.meizu.syncsdk.util.PreferenceStore;
import com.meizu.syncsdk.util.SqlUtils;
import com.meizu.syncsdk.util.SyncCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sync Task for file type sync process !
 * first step : file sync to get files that need to download or upload
 * second step : upload files to the cloud !
 * third step : download files from the cloud or delete
 * fourth step : deal with the sync results of file sync;
 */
public class FileSyncTask {

    private static final String TAG = FileSyncTask.class.getSimpleName();

    private SyncContext syncContext;
    /**
     * Read by checkStopped between steps and network calls, so a stop takes effect at the next
     * check rather than in the middle of a request.
     */
    private boolean enabled = true;
    private List<SyncItem> itemsToUpload = new ArrayList<SyncItem>();
    /**
     * Server items gathered in collectChanges; downloadFiles fetches, skips or deletes each one.
     */
    private List<SyncFileItem> downloadItems = new ArrayList<SyncFileItem>();
    /**
     * Server-side deletions. Their keys are kept out of the upload list, and uploadFiles marks
     * them succeeded.
     */
    private List<SyncFileItem> deletedItems = new ArrayList<SyncFileItem>();
    /**
     * Filled by downloadFiles with the items that need no fetch.
     */
    private List<SyncFileItem> skippedItems = new ArrayList<SyncFileItem>();
    /**
     * Incremented only in downloadFiles. reportResult sends it and saves no anchor when it is
     * non-zero.
     */
    private int failureCount;

    public FileSyncTask(SyncContext syncContext) {
        this.syncContext = syncContext;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void checkStopped() throws SyncException {
        if (!enabled) {
            SyncException e = new SyncException(ErrorCode.STOP_SYNC_EXCEPTION, " sync stop !");
            Logger.trace(TAG, e);
            throw e;
        }
    }

    private void incrementFailureCount() {
        failureCount++;
    }

    public int getFailureCount() {
        return failureCount;
    }

    public void collectChanges() throws SyncException {

        Logger.e(TAG, "file sync step one : fileSync !");

        SyncEngine.SyncBatch fileState = syncContext.getTaskState();
        com.meizu.syncsdk.file.FileSyncTask.FileSyncResult result;
        // Seeds the session version from the stored fallback. After the paging loop, the last
        // page's page count is stored back for the next run.
        syncContext.setSyncVersion(PreferenceStore.getModelVersionFallback(syncContext.getContext()));
        // Sends one local batch per request until the local batches run out and the server marks
        // its result final. A server with more to send keeps the loop going even after hasMore
        // turns false.
        do {
            List<SyncItem> changes = fileState.nextBatch();
            com.meizu.syncsdk.file.FileSyncTask syncTask = new com.meizu.syncsdk.file.FileSyncTask(syncContext, changes, fileState.hasMore());
            result = syncTask.openConnection();
            // A SLOW answer to a FAST run ends this method at once. The mode switches to SLOW, the
            // context is marked finished, and nothing from this page is collected or stored.
            if (syncContext.getListener() == SyncMode.FAST && result.getType() == SyncMode.SLOW) {
                syncContext.setListener(SyncMode.SLOW);
                syncContext.setFinished(true);
                return;
            }
            syncContext.setUserId(result.getSid());
            syncContext.setNextAnchor(result.getNext());
            syncContext.setListener(result.getType());
            downloadItems.addAll(result.getFirstItems());
            deletedItems.addAll(result.getSecondItems());
        } while (fileState.hasMore() || !result.isFinal());
        PreferenceStore.setModelVersionFallback(syncContext.getContext(), result.getPageCount());

        // Server-deleted keys go into a map so the filter below can check membership. For example,
        // local keys a and b with a server deletion of b leave only a to upload, unless a is
        // itself a local DELETE.
        Map<String,Integer> tempDelete = new HashMap<String,Integer>();
        for (SyncFileItem item:deletedItems) {
            tempDelete.put(item.getKey(),1);
        }
        for (SyncItem item:fileState.getItems()) {
            //找到在远程文件列表中也存在，则不再上传 或者delete
            if((tempDelete.get(item.getKey())!=null&&tempDelete.get(item.getKey())==1)||item.getAction().getCode().equals(ChangeType.DELETE.getCode())) {
                continue;
            }
            itemsToUpload.add(item);
        }
        // Once the upload list is fixed, local rows still carrying the DELETE status are purged
        // from the model's table, and then the stop flag is checked.
        deleteMarkedRows();
        checkStopped();
    }



    public void uploadFiles() throws SyncException {

        Logger.e(TAG, "file sync step two : upLoadFiles !");

        List<SyncItem> succeed = new ArrayList<SyncItem>();
        List<SyncItem> failed = new ArrayList<SyncItem>();
        SyncEngine.SyncBatch tempState = syncContext.getTaskState();
        // Each item uploads on its own, and a failed upload is recorded in the context while the
        // loop goes on. A stop from checkStopped sits outside the try, so it escapes before any
        // item is marked.
        for (SyncItem item : itemsToUpload) {
            checkStopped();
            try {
                FileUploadTask task = new FileUploadTask(syncContext, item);
                task.openConnection();
                succeed.add(item);
            } catch (SyncException e) {
                failed.add(item);
                syncContext.addError(e);
            }
        }
        // Server-deleted items count as done, so they are marked succeeded together with the
        // uploads.
        succeed.addAll(deletedItems);
        tempState.markSucceeded(succeed);
        tempState.markFailed(failed);
    }

    public void downloadFiles() throws SyncException {

        Logger.e(TAG, "file sync step three : downLoadFiles !");

        List<String> removeFiles = new ArrayList<String>();
        SyncEngine.ResultSplitter archivedState = syncContext.getTaskState();
        // This first pass compares the app's local value with the remote checksum. A DELETE, or an
        // empty remote with a local value, removes the local file; equal values, or both empty,
        // need no fetch; anything else is downloaded. For example, remote x with local y is
        // fetched, while remote x with local x is skipped.
        for (SyncFileItem item : downloadItems) {
            String local = SyncManager.getInstance().getCallback().readText(syncContext.getModel().getUri(), item);
            String remote = item.getChecksum();
            if (item.getAction().getCode().equals(ChangeType.DELETE.getCode())) {
                removeFiles.add(item.getKey());
                skippedItems.add(item);
            } else if (TextUtils.isEmpty(remote) && !TextUtils.isEmpty(local)) {
                removeFiles.add(item.getKey());
                skippedItems.add(item);
            } else if (TextUtils.isEmpty(remote) && TextUtils.isEmpty(local)
                    || remote.equals(local)) {
                skippedItems.add(item);
            }
        }
        // All removals go to the app in one call, which is made even when the list is empty.
        SyncManager.getInstance().getCallback().deleteFiles(syncContext.getModel().getUri(), removeFiles);
        Map<String,Integer> skipped = new HashMap<String,Integer>();
        for (SyncFileItem item:skippedItems) {
            skipped.put(item.getKey(),1);
        }

        // This second pass fetches each item that was not skipped and hands its stream to
        // writeStream. IO and sync errors are counted and recorded so the remaining items still
        // run. A stop from checkStopped lands in the same SyncException catch and is counted like
        // a failed download.
        for (SyncFileItem item : downloadItems) {
            try {
                checkStopped();
                if(skipped.get(item.getKey())!=null&&skipped.get(item.getKey())==1) {
                    continue;
                }
                FileDownloadTask downloadFileTask = new FileDownloadTask(syncContext, item);
                FileDownloadTask.DownloadStream stream = downloadFileTask.openConnection();
                SyncManager.getInstance().getCallback().writeStream(syncContext.getModel().getUri(), item, stream.getStream());
            } catch (IOException e) {
                Logger.trace(TAG, e);
                incrementFailureCount();
                syncContext.addError(new SyncException(ErrorCode.FILE_IO_ERROR,
                        "on file output stream io error!" + e));
            } catch (SyncException e) {
                Logger.trace(TAG, e);
                incrementFailureCount();
                syncContext.addError(e);
            }
        }
        // Applies every download item, skipped ones included, through the session. Only the failed
        // half is read, and any failure adds a single client error.
        List<SyncItem> failed = archivedState.splitResults(downloadItems).second;
        if (failed.size() > 0) {
            syncContext.addError(new SyncException(ErrorCode.CLIENT_DATA_DEAL_ERROR,
                    "sync client data deal with error!"));
        }
    }

    public void reportResult() throws SyncException {

        Logger.e(TAG, "file sync step four : fileResult !");

        checkStopped();
        // The result request is always sent. The anchor is then saved only when the server reports
        // no failures, no download failed and the context holds no errors at all; a SLOW run also
        // resets the semi anchor to "0".
        FileResultTask task = new FileResultTask(syncContext, getFailureCount());
        if (task.openConnection().getFailCount() == 0 && getFailureCount() == 0 && syncContext.getErrors().size() == 0) {
            PreferenceStore.saveLastAnchor(syncContext.getContext(), syncContext.getServerId(), syncContext.getModel().getModelName());
            if (syncContext.getListener() == SyncMode.SLOW) {
                PreferenceStore.saveSemiAnchor(syncContext.getContext(), "0", syncContext.getModel().getModelName());
            }
        }
    }

    /**
     * Deletes rows at the given uri whose UUID column is among the given keys and whose status
     * column is not empty. Column names are resolved through SyncCache for the current model.
     */
    public void deleteRows(String uri, List<String> removeFiles) {
        String removeColumn = SyncCache
                .decode(syncContext.getModel(), ColumnType.UUID, "u");
        String statusColumn = SyncCache
                .decode(syncContext.getModel(), ColumnType.SYNC_STATUS, "s");
        String whereStatement = removeColumn + " in " + SqlUtils.toSqlInClause(removeFiles)
                + " and " + statusColumn + " != ''";
        syncContext.getContext().getContentResolver()
                .delete(Uri.parse(uri), whereStatement, null);
    }

    /**
     * Removes each row of the model's own table whose status column equals the DELETE code, which
     * is passed as a bound argument.
     */
    public void deleteMarkedRows() {
        String statusColumn = SyncCache
                .decode(syncContext.getModel(), ColumnType.SYNC_STATUS, "s");
        String whereStatement = statusColumn + " == ?";

        String[] arguments = new String[]{
                ChangeType.DELETE.getCode()
        };
        syncContext.getContext().getContentResolver()
                .delete(Uri.parse(syncContext.getModel().getUri()),
                        whereStatement, arguments);
    }
}
