/*
 * Runs the four-request data sync through calls made in order. requestServer agrees the sync mode
 * and stores session values; submitChanges uploads local batches; fetchChanges pulls and applies
 * server pages and returns per-item results; saveResults sends those results and saves anchors.
 * State is shared through the SyncContext and the session each step gets from getTaskState. For
 * FILE_PARENT models, fetchChanges also deletes attachment files and their rows.
 */
package com.meizu.syncsdk.sync;

import android.util.Pair;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncException.ErrorCode;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.SyncModel.ModelType;
import com.meizu.syncsdk.api.SyncEngine;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.model.SyncResult;
import com.meizu.syncsdk.protocol.ChangeType;
import com.meizu.syncsdk.protocol.ResultCode;
import com.meizu.syncsdk.protocol.SyncMode;
import com.meizu.syncsdk.data.DataGetTask;
import com.meizu.syncsdk.data.DataRequestTask;
import com.meizu.syncsdk.data.DataResultTask;
import com.meizu.syncsdk.data.DataSubmitTask;
import com.meizu.syncsdk.util.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FourSyncTask {

    private static final String TAG = FourSyncTask.class.getSimpleName();

    private SyncContext syncContext;
    /**
     * Read by checkStopped; once false, the run stops at the next check.
     */
    private boolean enabled = true;

    public FourSyncTask(SyncContext syncContext) {
        super();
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

    /**
     * access sync server to negotiate about sync type and initial information of the session
     * @throws SyncException
     */
    public void requestServer() throws SyncException {

        Logger.e(TAG, "four sync step one : request !");

        DataRequestTask task = new DataRequestTask(syncContext);
        DataRequestTask.DataRequestResult dataRequestResult = task.openConnection();
        // The session id, version, next anchor and auto-sync flag from the server are kept in the
        // context for the later steps.
        syncContext.setUserId(dataRequestResult.getSid());
        syncContext.setSyncVersion(dataRequestResult.getPageCount());
        syncContext.setNextAnchor(dataRequestResult.getNext());
        syncContext.setAutoSyncFlag(dataRequestResult.isSemi());

        PreferenceStore.setDeleteLimit(syncContext.getContext(),dataRequestResult.getDataCount());
        PreferenceStore.setSwitchLimit(syncContext.getContext(),dataRequestResult.getSegmentCount());

        // A FAST run answered with SLOW falls back to SLOW and marks the context finished, but the
        // method carries on. A SLOW run answered with FAST throws. Otherwise, the server's type
        // becomes the context mode.
        if(syncContext.getListener() == SyncMode.FAST && dataRequestResult.getType() == SyncMode.SLOW) {
            syncContext.setListener(SyncMode.SLOW);
            syncContext.setFinished(true);
        } else if(syncContext.getListener() == SyncMode.SLOW && dataRequestResult.getType() == SyncMode.FAST) {
            throw new SyncException(ErrorCode.SERVER_SYNC_TYPE_ERROR, "server result sync type error !");
        }
        syncContext.setListener(dataRequestResult.getType());
        // A SLOW run resets the last anchor to "0". When the model's auto-sync flag is false, it
        // also stores the server's next anchor as the semi anchor.
        if(syncContext.getListener() == SyncMode.SLOW) {
            PreferenceStore.saveLastAnchor(syncContext.getContext(), "0", syncContext.getModel().getModelName());
            if(!syncContext.getAutoSyncFlags().get(syncContext.getModel().getModelName())) {
                PreferenceStore.saveSemiAnchor(syncContext.getContext(), dataRequestResult.getNext(), syncContext.getModel().getModelName());
            }
        }
        checkStopped();
    }

    public void submitChanges() throws SyncException {

        Logger.e(TAG, "four sync step two : submit !");

        SyncEngine.SyncBatch tempState = syncContext.getTaskState();
        // Each pass sends one batch and says whether more follow. checkStopped runs before sending
        // and again before marking, so a stop after the request leaves that batch unmarked.
        do {
            checkStopped();
            List<SyncItem> changes = tempState.nextBatch();
            DataSubmitTask task = new DataSubmitTask(syncContext, changes, tempState.hasMore());
            DataSubmitTask.DataSubmitResult result = task.openConnection();
            checkStopped();
            tempState.markSucceeded(result.getSucceeded());
            tempState.markFailed(result.getFailed());

            // Server rejections do not end the loop; one error is added for each batch that has
            // failures.
            if (result.getFailed().size() > 0) {
                SyncException e = new SyncException(ErrorCode.SERVER_DATA_DEAL_ERROR,
                        "sync server data deal with error!");
                Logger.trace(TAG, e);
                syncContext.addError(e);
            }
        } while (tempState.hasMore());
    }

    public List<SyncResult> fetchChanges() throws SyncException {

        Logger.e(TAG, "four sync step three : get !");

        // Used here only for its deleteRows helper on the attachment table.
        FileSyncTask fileSyncTask = new FileSyncTask(syncContext);
        SyncEngine.ResultSplitter archivedState = syncContext.getTaskState();
        DataGetTask.DataGetResult dataGetResult;
        List<SyncResult> results = new ArrayList<SyncResult>();
        // Each page request is built with results, which holds the previous page's outcomes and is
        // empty on the first page. The list is cleared after the request and refilled from this
        // page, so the returned list covers only the final page.
        do {
            checkStopped();
            DataGetTask task = new DataGetTask(syncContext, results);
            dataGetResult = task.openConnection();
            results.clear();
            final Pair<List<SyncItem>, List<SyncItem>> splittedResult =
                    archivedState.splitResults(dataGetResult.getItems());

            List<SyncItem> success = splittedResult.first;
            List<SyncItem> fail = splittedResult.second;
            // For parent models, attached files follow their parent. A deleted parent loses all
            // its listed files, and an updated parent loses local files missing from its fileIds:
            // fileIds [a, b] with local files [a, c] remove only c. Only applied items are
            // handled, and files go both on disk and from the attachment table.
            if(syncContext.getModel().getType() == ModelType.FILE_PARENT) {
                for(SyncItem syncItem:success) {
                    if(syncItem.getAction().getCode().equals(ChangeType.DELETE.getCode())){
                        List<String> removeFiles = SyncManager.getInstance().getCallback()
                                .listFiles(syncContext.getModel().getUri(), syncItem.getKey(),
                                        true);
                         if(removeFiles != null && removeFiles.size() > 0) {
                             SyncManager.getInstance().getCallback()
                                     .deleteFiles(syncContext.getModel().getUri(), removeFiles);
                             // remove files from files table
                             fileSyncTask.deleteRows(syncContext.getModel().getAttachUri(), removeFiles);
                         }
                    } else if (syncItem.getAction().getCode().equals(ChangeType.UPDATE.getCode())) {
                        // remove local files no longer listed for the parent
                        List<String> disabled = syncItem.getFileIds();
                        List<String> localFiles = SyncManager.getInstance()
                                .getCallback().listFiles(syncContext.getModel().getUri(),
                                        syncItem.getKey(), true);
                        List<String> removeFiles = new ArrayList<String>();
                        Map<String,String> existed = new HashMap<String,String>();
                        for (String id:disabled) {
                            existed.put(id,"1");
                        }
                        for (String id:localFiles) {
                            if(!"1".equals(existed.get(id))) {
                                removeFiles.add(id);
                            }
                        }
                        SyncManager.getInstance()
                                .getCallback().deleteFiles(syncContext.getModel().getUri(),removeFiles);
                        // remove files from files table here
                        fileSyncTask.deleteRows(syncContext.getModel().getAttachUri(), removeFiles);
                    }
                    // Checked after each parent item so that a stop can interrupt a long cleanup.
                    checkStopped();
                }
            }
            // Each applied item is reported as SUCCESS and each failed one as FAILED, keeping its
            // action.
            for (SyncItem item : success) {
                results.add(new SyncResult(item.getKey(), ResultCode.SUCCESS, item.getAction()));
            }
            for (SyncItem item : fail) {
                results.add(new SyncResult(item.getKey(), ResultCode.FAILED, item.getAction()));
            }
            if (fail.size() > 0) {
                SyncException e = new SyncException(ErrorCode.CLIENT_DATA_DEAL_ERROR, "sync client data deal with error!");
                Logger.trace(TAG, e);
                syncContext.addError(e);
            }
        } while (!dataGetResult.isFinal());
        checkStopped();
        return results;
    }

    public void saveResults(List<SyncResult> results) throws SyncException {

        Logger.e(TAG, "four sync step four : result !");

        // Results are sent first. Anchors are saved only if no step of the run added an error, and
        // a SLOW run also resets the semi anchor to "0".
        DataResultTask dataResultTask = new DataResultTask(syncContext, results);
        dataResultTask.openConnection();
        checkStopped();
        if (syncContext.getErrors().size() == 0) {
            PreferenceStore.saveLastAnchor(syncContext.getContext(), syncContext.getServerId(), syncContext.getModel().getModelName());
            if (syncContext.getListener() == SyncMode.SLOW) {
                PreferenceStore.saveSemiAnchor(syncContext.getContext(), "0", syncContext.getModel().getModelName());
            }
        }
    }
}
