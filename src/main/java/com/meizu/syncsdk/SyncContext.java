/*
 * Holds the state of one model's sync run. The Android context, the model and the HTTP proxy are
 * fixed at construction. The listener, session, protocol target, server id, sync version, user id
 * and finished flag are filled in through setters as the run goes on. Errors raised along the way
 * are gathered in a list that keeps one exception per error code, and auto-sync flags are recorded
 * under the model's name.
 */
package com.meizu.syncsdk;

import android.content.Context;

import com.meizu.gslb.GslbHttpClientProxy;
import com.meizu.gslb.GslbSimpleRequest;
import com.meizu.gslb.GslbUrlConnResponse;
import com.meizu.syncsdk.api.SyncEngine;
import com.meizu.syncsdk.protocol.ProtocolType;
import com.meizu.syncsdk.protocol.SyncMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncContext {
    private Context context;
    private GslbHttpClientProxy<GslbUrlConnResponse, GslbSimpleRequest> proxy;
    private SyncModel model;
    private SyncMode listener;
    private SyncEngine.SyncSession taskState;
    private ProtocolType target;
    private String serverId;
    private int syncVersion;
    private String userId;
    /**
     * Maps a model name to its auto-sync flag; only setAutoSyncFlag writes to it, and always under
     * this context's own model.
     */
    private Map<String, Boolean> autoSyncFlags = new HashMap<String, Boolean>();
    private boolean finished;
    private List<SyncException> errors = new ArrayList<SyncException>();

    public SyncContext(Context context, SyncModel model, GslbHttpClientProxy<GslbUrlConnResponse, GslbSimpleRequest> proxy)
            throws SyncException {
        super();
        this.context = context;
        this.model = model;
        this.proxy = proxy;
    }

    public Context getContext() {
        return context;
    }

    public SyncModel getModel() {
        return model;
    }

    public void setListener(SyncMode listener) {
        this.listener = listener;
    }

    public SyncMode getListener() {
        return listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public GslbHttpClientProxy<GslbUrlConnResponse, GslbSimpleRequest> getProxy() {
        return proxy;
    }

    public SyncEngine.SyncSession getTaskState() {
        return taskState;
    }

    public void setTaskState(SyncEngine.SyncSession taskState) {
        this.taskState = taskState;
    }

    public void setSyncVersion(int syncVersion) {
        this.syncVersion = syncVersion;
    }

    public int getSyncVersion() {
        return syncVersion;
    }

    public ProtocolType getTarget() {
        return target;
    }

    public void setTarget(ProtocolType target) {
        this.target = target;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * Stores the given value in serverId, which getServerId returns.
     */
    public void setNextAnchor(String serverId) {
        this.serverId = serverId;
    }

    public Map<String, Boolean> getAutoSyncFlags() {
        return autoSyncFlags;
    }

    public void setAutoSyncFlag(boolean flag) {
            // Keyed by the model's name, so repeated calls overwrite one entry rather than adding
            // more.
            autoSyncFlags.put(model.getModelName(), flag);
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Keeps at most one exception per ErrorCode, and the first one wins: adding NET_IO_EXCEPTION,
     * NET_IO_EXCEPTION, DB_ERROR leaves two entries, the first NET_IO_EXCEPTION and the DB_ERROR.
     */
    public void addError(SyncException sync) {
        boolean flag = false;
        for (SyncException error : errors) {
            if (error.getErrorCode() == sync.getErrorCode()) {
                flag = true;
            }
        }
        if (!flag) {
            errors.add(sync);
        }
    }

    public List<SyncException> getErrors() {
        // Returns the internal list itself, so changes made by the caller show up in this context.
        return errors;
    }

}
