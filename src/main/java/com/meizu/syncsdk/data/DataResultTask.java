/*
 * Posts the given per-item statuses to the model's result endpoint and returns an empty ack once
 * the response passes the uid and session id checks.
 */
package com.meizu.syncsdk.data;

import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.model.SyncResult;
import com.meizu.syncsdk.request.SyncRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * Reports per-item statuses back to the server.
 */
public class DataResultTask extends SyncRequest<DataResultTask.DataResultAck> {

    /**
     * Statuses to report; they are encoded into the "status" form field only when openConnection
     * runs, so changes made to this list before then are sent.
     */
    private List<SyncResult> items;

    public DataResultTask(SyncContext context, List<SyncResult> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected String getUrl() {
        // The model name both selects the host and forms the path segment.
        String host = SyncManager.getInstance().getTarget().mapPath(context.getModel().getModelName());
        return "https://" + host + "/c/opensync_data/" + context.getModel().getModelName() + "/result";
    }

    public DataResultAck openConnection() throws SyncException {

        addFormParam("sid", context.getUserId());
        addFormParam("status", encodeStatuses(items));

        JSONObject json = requestJson();
        // Both checks must pass. The ack holds nothing, so a failure shows up only as a
        // SyncException.
        validateUid(json);
        validateSessionId(json);
        return new DataResultAck();

    }

    public class DataResultAck {
        public DataResultAck() {

        }
    }

}
