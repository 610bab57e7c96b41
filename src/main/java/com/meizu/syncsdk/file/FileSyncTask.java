/*
 * Runs one file sync round for the current model. openConnection posts the listener's mode code,
 * the model's stored last anchor, the session id, a final flag and the items encoded with their
 * paths to the file sync endpoint. Only the uid in the reply is checked, with no session id check,
 * before FileSyncResult parses it. The result reads the mode, sid and next values, an optional
 * final flag and page count, and a pair of file item lists from parseFilterLists. Those lists are
 * exposed as the first and second items.
 */
package com.meizu.syncsdk.file;

import android.util.Pair;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.model.SyncFileItem;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.protocol.SyncMode;
import com.meizu.syncsdk.request.SyncRequest;
import com.meizu.syncsdk.util.PreferenceStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileSyncTask extends SyncRequest<FileSyncTask.FileSyncResult> {

    private static final String TAG = FileSyncTask.class.getSimpleName();

    private List<SyncItem> items;
    private boolean isFinal;

    public FileSyncTask(SyncContext context, List<SyncItem> items, boolean isFinal) {
        super(context);
        this.items = items;
        this.isFinal = isFinal;
    }

    @Override
    protected String getUrl() {
        String host = SyncManager.getInstance().getTarget().mapPath(context.getModel().getModelName());
        return "https://" + host + "/c/opensync_file/" + context.getModel().getModelName() + "/sync";
    }

    public FileSyncResult openConnection() throws SyncException {
        addFormParam("type", String.valueOf(context.getListener().getCode()));
        addFormParam("last", PreferenceStore.getLastAnchor(context.getContext(), context.getModel().getModelName()));
        addFormParam("sid", context.getUserId());
        addFormParam("final", isFinal ? "0" : "1");
        addFormParam("data", encodeChangesWithPaths(items));
        JSONObject json = requestJson();
        validateUid(json);
        return new FileSyncResult(json);
    }

    public class FileSyncResult {

        SyncMode type;
        String sid;
        String next;
        boolean isFinal;
        int pageCount;
        Pair<List<SyncFileItem>, List<SyncFileItem>> entries;

        public FileSyncResult(JSONObject json) throws SyncException {
            try {
                // type, sid and next must be present; otherwise the JSONException is logged and
                // rethrown as SERVER_JSON_ERROR.
                this.type = SyncMode.fromCode(json.getInt("type"));
                this.sid = json.getString("sid");
                this.next = json.getString("next");
                // Here final counts only when it equals 1, unlike DataGetResult, which accepts any
                // nonzero value; a reply of 2 gives false, and a missing key also leaves isFinal
                // false.
                if (json.has("final")) {
                    this.isFinal = json.getInt("final") == 1;
                }
                // Without pcount, pageCount stays 0, since no other default is set here.
                if (json.has("pcount")) {
                    this.pageCount = json.getInt("pcount");
                }

                // Parsed last, so the pair is set only when every earlier required key was read.
                this.entries = parseFilterLists(json);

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

        public List<SyncFileItem> getSecondItems() {
            return entries.second;
        }

        public List<SyncFileItem> getFirstItems() {
            return entries.first;
        }

        public int getPageCount() {
            return pageCount;
        }

        public boolean isFinal() {
            return isFinal;
        }

    }

}
