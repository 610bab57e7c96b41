/*
 * Opens a data sync session for the current model. openConnection posts the listener's mode code
 * and the last and semi anchors stored for the model name, then calls the model's request
 * endpoint. Only the reply's uid is checked here, with no session id check, before
 * DataRequestResult reads the mode, sid, next and optional counters. The result is an inner class,
 * so it reads the enclosing task's context while parsing.
 */
package com.meizu.syncsdk.data;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.protocol.SyncMode;
import com.meizu.syncsdk.request.SyncRequest;
import com.meizu.syncsdk.util.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class DataRequestTask extends SyncRequest<DataRequestTask.DataRequestResult> {

    private static final String TAG = DataRequestTask.class.getSimpleName();

    public DataRequestTask(SyncContext context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        String host = SyncManager.getInstance().getTarget().mapPath(context.getModel().getModelName());
        return "https://" + host + "/c/opensync_data/" + context.getModel().getModelName() + "/request";
    }

    public DataRequestResult openConnection() throws SyncException {

        addFormParam("type", String.valueOf(context.getListener().getCode()));
        addFormParam("last", PreferenceStore.getLastAnchor(context.getContext(), context.getModel().getModelName()));
        // Both anchors are looked up by model name, so each model sends its own stored anchors.
        addFormParam("semi", PreferenceStore.getSemiAnchor(context.getContext(), context.getModel().getModelName()));

        JSONObject json = requestJson();
        validateUid(json);
        return new DataRequestResult(json);

    }

    public class DataRequestResult {

        SyncMode type;
        String sid;
        String next;
        boolean isSemi;
        /**
         * These defaults stay when the reply omits dcount or pcount, and segmentCount stays 0
         * without scount.
         */
        int dataCount = 5;
        int pageCount = 200;
        int segmentCount;

        public DataRequestResult(JSONObject json) throws SyncException {
            try {
                // type, sid and next are required: a missing or ill-typed key throws
                // JSONException, which is logged and rethrown as SERVER_JSON_ERROR.
                this.type = SyncMode.fromCode(json.getInt("type"));
                this.sid = json.getString("sid");
                this.next = json.getString("next");
                // issemi is read only when the listener is in SLOW mode, where a missing key fails
                // the whole parse; in any other mode isSemi stays false and the key may be absent.
                if (context.getListener() == SyncMode.SLOW) {
                    this.isSemi = json.getInt("issemi") == 1;
                }
                if (json.has("dcount")) {
                    this.dataCount = json.getInt("dcount");
                }
                if (json.has("pcount")) {
                    this.pageCount = json.getInt("pcount");
                }
                if (json.has("scount")) {
                    this.segmentCount = json.getInt("scount");
                }
            } catch (JSONException e) {
                Logger.trace(TAG,e);
                throw new SyncException(SyncException.ErrorCode.SERVER_JSON_ERROR, e);
            }
        }

        public SyncMode getType() {
            return type;
        }

        public String getSid() {
            return sid;
        }

        public String getNext() {
            return next;
        }

        public boolean isSemi() {
            return isSemi;
        }

        public int getDataCount() {
            return dataCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getSegmentCount() {
            return segmentCount;
        }
    }

}
