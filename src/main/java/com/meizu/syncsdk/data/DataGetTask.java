/*
 * Fetches one page of server-side changes for the current model. openConnection posts the session
 * id and the encoded statuses of the given results to the model's get endpoint. It checks the uid
 * and session id in the JSON reply, then wraps the reply in a DataGetResult. That result parses
 * the final flag and the changed items in its constructor, so a malformed reply fails the call
 * itself rather than a later getter.
 */
package com.meizu.syncsdk.data;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.model.SyncResult;
import com.meizu.syncsdk.request.SyncRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataGetTask extends SyncRequest<DataGetTask.DataGetResult> {

    private static final String TAG = DataGetTask.class.getSimpleName();

    private List<SyncResult> items;

    public DataGetTask(SyncContext context, List<SyncResult> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected String getUrl() {
        // The host comes from the target's mapping for the model name, and the same name forms a
        // path segment, so model notes gives .../c/opensync_data/notes/get.
        String host = SyncManager.getInstance().getTarget().mapPath(context.getModel().getModelName());
        return "https://" + host + "/c/opensync_data/" + context.getModel().getModelName() + "/get";
    }

    public DataGetResult openConnection() throws SyncException {

        addFormParam("sid", context.getUserId());
        addFormParam("status", encodeStatuses(items));

        JSONObject json = requestJson();
        validateUid(json);
        validateSessionId(json);
        return new DataGetResult(json);

    }

    public class DataGetResult {

        private boolean isFinal;
        private List<SyncItem> items = new ArrayList<SyncItem>();

        public DataGetResult(JSONObject json) throws SyncException {
            try {
                // Any nonzero value counts as final, so 1 and 2 both give true; a missing key
                // throws and becomes SERVER_JSON_ERROR.
                this.isFinal = json.getInt("final") != 0;
                this.items.addAll(parseChanges(json));
            } catch (JSONException e) {
                Logger.trace(TAG,e);
                throw new SyncException(SyncException.ErrorCode.SERVER_JSON_ERROR, e);
            }
        }

        public boolean isFinal() {
            return isFinal;
        }

        public List<SyncItem> getItems() {
            return items;
        }

    }

}
