/*
 * Uploads local changes for the current model and sorts them by the server's verdict.
 * openConnection posts the session id, a final flag and the encoded items to the submit endpoint,
 * then checks the uid and session id. It hands the same item list to DataSubmitResult, which maps
 * each returned status by key and splits the submitted items into succeeded and failed lists.
 */
package com.meizu.syncsdk.data;

import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.model.SyncResult;
import com.meizu.syncsdk.protocol.ResultCode;
import com.meizu.syncsdk.request.SyncRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DataSubmitTask extends SyncRequest<DataSubmitTask.DataSubmitResult> {

    private List<SyncItem> items;
    private boolean isFinal;

    public DataSubmitTask(SyncContext context, List<SyncItem> items, boolean isFinal) {
        super(context);
        this.items = items;
        this.isFinal = isFinal;
    }

    @Override
    protected String getUrl() {
        String host = SyncManager.getInstance().getTarget().mapPath(context.getModel().getModelName());
        return "https://" + host + "/c/opensync_data/" + context.getModel().getModelName() + "/submit";
    }

    public DataSubmitResult openConnection() throws SyncException {

        addFormParam("sid", context.getUserId());
        addFormParam("final", isFinal ? "0" : "1");
        addFormParam("data", encodeChanges(items));

        JSONObject json = requestJson();
        validateUid(json);
        validateSessionId(json);
        return new DataSubmitResult(items, json);

    }

    public class DataSubmitResult {

        List<SyncItem> succeeded = new ArrayList<SyncItem>();
        List<SyncItem> failed = new ArrayList<SyncItem>();

        public DataSubmitResult(List<SyncItem> submitted, JSONObject json) throws SyncException {
            Map<String, ResultCode> statusMap = new HashMap<String, ResultCode>();
            // A key reported twice keeps its last status, because put overwrites the earlier
            // entry.
            for (SyncResult result : parseStatuses(json)) {
                statusMap.put(result.getKey(), result.getStatus());
            }

            for (SyncItem item : submitted) {
                // Only an explicit SUCCESS counts; a key the reply leaves out maps to null and
                // goes to failed. Submitting a and b with only a marked SUCCESS puts a in
                // succeeded and b in failed.
                if (statusMap.get(item.getKey()) == ResultCode.SUCCESS) {
                    succeeded.add(item);
                } else {
                    failed.add(item);
                }
            }
        }

        public List<SyncItem> getSucceeded() {
            return succeeded;
        }

        public List<SyncItem> getFailed() {
            return failed;
        }

    }

}
