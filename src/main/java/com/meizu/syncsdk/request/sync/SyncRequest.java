/*
 * Runs one sync exchange for a model. It posts the listener's code, the stored last anchor for the
 * model and the encoded local items as form fields. It then wraps the JSON reply in a SyncResponse
 * holding the strategy, the type, the next value and the parsed item list.
 */
package com.meizu.syncsdk.request.sync;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parent class has the same simple name, so it must be written fully qualified here.
 */
public class SyncRequest extends com.meizu.syncsdk.request.SyncRequest<SyncRequest.SyncResponse> {

    private final static String TAG8 = SyncRequest.class.getSimpleName();
    List<SyncItem> models;

    public SyncRequest(SyncContext context, List<SyncItem> models) {
        super(context);
        this.models = models;
    }

    @Override
    protected String getUrl() {
        // For a model named "note", the path is "/c/opensync_tiny/note/sync" on the host that
        // mapPath returns for that name.
        return "https://" + SyncManager.getInstance().getTarget().mapPath(context.getModel().getModelName()) + "/c/opensync_tiny/" + context.getModel().getModelName() + "/sync";
    }

    public SyncResponse openConnection() throws SyncException {
        // All three form fields are added before requestJson sends the request.
        addFormParam("type", String.valueOf(context.getListener().getCode()));
        addFormParam("last", PreferenceStore.getLastAnchor(context.getContext(), context.getModel().getModelName()));
        addFormParam("data", encodeChanges(models));
        JSONObject res = requestJson();
        validateUid(res);
        return new SyncResponse(res);
    }

    public class SyncResponse {

        private String strategy;
        private int type;
        private String next;
        private List<SyncItem> models = new ArrayList<>();

        public SyncResponse(JSONObject res) throws SyncException {
            try {
                strategy = res.getString("strategy");
                type = res.getInt("type");
                // The number is read as a long and kept as text, so 1700 becomes "1700".
                next = String.valueOf(res.getLong("next"));

                List<SyncItem> changes = parseChanges(res);
                models.addAll(changes);
            } catch (JSONException e) {
                Logger.trace(TAG8, e);
                throw new SyncException(SyncException.ErrorCode.CLIENT_JSON_ERROR, e);
            }
        }

        public String getStrategy() {
            return strategy;
        }

        public int getType() {
            return type;
        }

        public String getNext() {
            return next;
        }

        public List<SyncItem> getModels() {
            return models;
        }
    }
}
