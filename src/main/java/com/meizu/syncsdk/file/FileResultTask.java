/*
 * Reports to the server how many file transfers failed for the current model. openConnection posts
 * the session id and the fail count to the model's file result endpoint and checks the uid and
 * session id. It then reads the server's failcount back into a FailCountResult.
 */
package com.meizu.syncsdk.file;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.request.SyncRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FileResultTask extends SyncRequest<FileResultTask.FailCountResult> {

    private static final String TAG = FileResultTask.class.getSimpleName();

    private int failCount;

    public FileResultTask(SyncContext context, int failCount) {
        super(context);
        this.failCount = failCount;
    }

    @Override
    protected String getUrl() {
        String host = SyncManager.getInstance().getTarget().mapPath(context.getModel().getModelName());
        return "https://" + host + "/c/opensync_file/" + context.getModel().getModelName() + "/result";
    }

    public FailCountResult openConnection() throws SyncException {
        addFormParam("sid", context.getUserId());
        // The count is sent as its decimal string, so 3 becomes "3".
        addFormParam("failcount", String.valueOf(failCount));
        JSONObject json = requestJson();
        validateUid(json);
        validateSessionId(json);
        return new FailCountResult(json);
    }

    public class FailCountResult {

        private int failCount;

        public FailCountResult(JSONObject json) throws SyncException {
            try {
                // failcount is required: if it is missing or not an int, the JSONException is
                // logged and rethrown as SERVER_JSON_ERROR.
                this.failCount = json.getInt("failcount");
            } catch (JSONException e) {
                Logger.trace(TAG,e);
                throw new SyncException(SyncException.ErrorCode.SERVER_JSON_ERROR, e);
            }
        }

        public int getFailCount() {
            return failCount;
        }

    }

}
