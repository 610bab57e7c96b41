/*
 * Runs the single-request sync, sending all local changes to the server in one request. The
 * response either hands the run over to the four-request protocol or is applied directly. Applying
 * it marks every sent change succeeded, splits the returned models through the session, and saves
 * the server's next anchor only when none of them failed.
 */
package com.meizu.syncsdk.sync;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncException.ErrorCode;
import com.meizu.syncsdk.api.SyncEngine;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.protocol.ProtocolType;
import com.meizu.syncsdk.protocol.SyncMode;
import com.meizu.syncsdk.request.sync.SyncRequest;
import com.meizu.syncsdk.util.PreferenceStore;

import java.util.List;

/**
 * one sync task !
 * first step : send local changed data to the cloud server to negotiate about sync type and get server data in last action !
 */
public class OneSyncTask {

    private static final String TAG = OneSyncTask.class.getSimpleName();

    private SyncContext syncContext;
    private boolean enabled = true;

    public OneSyncTask(SyncContext syncContext) {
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


    public void runOneSync() throws SyncException {

        Logger.e(TAG, "one sync step one : oneSync !");

        SyncEngine.SyncSession framework = syncContext.getTaskState();

        List<SyncItem> changes = framework.getItems();
        SyncRequest request = new SyncRequest(syncContext, changes);
        SyncRequest.SyncResponse response = request.openConnection();

        // Switches to FOUR when the server names that strategy or demands a SLOW sync. The mode is
        // taken from the response code, and no local change is marked here.
        if (response.getStrategy().equals(ProtocolType.FOUR.getValue())
                || response.getType() == SyncMode.SLOW.getCode()) {
            syncContext.setListener(SyncMode.fromCode(response.getType()));
            syncContext.setTarget(ProtocolType.FOUR);
        } else {

            checkStopped();

            // All sent changes are marked succeeded before the server models are applied. A
            // failure while applying them adds a client error and leaves the anchor unchanged.
            framework.markSucceeded(changes);
            List<SyncItem> remains = framework.splitResults(response.getModels()).second;
            if (remains.size() == 0) {
                PreferenceStore.saveLastAnchor(syncContext.getContext(), response.getNext(), syncContext.getModel().getModelName());
            } else {
                SyncException e = new SyncException(ErrorCode.CLIENT_DATA_DEAL_ERROR, "sync client local data deal with error! ");
                Logger.trace(TAG, e);
                syncContext.addError(e);
            }
        }
    }
}
