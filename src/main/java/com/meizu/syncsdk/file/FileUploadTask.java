/*
 * Uploads file content for one or more items. openConnection posts the session id and the encoded
 * item ids and attaches a file part for each item whose file the callback supplies. It then calls
 * the model's upload endpoint and checks the uid and session id. FileUploadResult carries no data,
 * so success means only that the call returned without throwing.
 */
package com.meizu.syncsdk.file;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.request.SyncRequest;

import org.json.JSONObject;

public class FileUploadTask extends SyncRequest<FileUploadTask.FileUploadResult> {

    private static final String TAG = FileUploadTask.class.getSimpleName();

    private SyncItem[] items;

    public FileUploadTask(SyncContext context, SyncItem... items) {
        super(context);
        this.items = items;
    }

    @Override
    protected String getUrl() {
        String host = SyncManager.getInstance().getTarget().mapPath(context.getModel().getModelName());
        return "https://" + host + "/c/opensync_file/" + context.getModel().getModelName() + "/upload";
    }

    public FileUploadResult openConnection() throws SyncException {
        addFormParam("sid", context.getUserId());
        addFormParam("data", encodeItemIds(items));

        try {
            for (SyncItem item : items) {
                // Items the callback returns null for are skipped, so their ids are still sent in
                // data but no part is attached; each part is added under the model name.
                if (SyncManager.getInstance().getCallback().getFile(context.getModel().getUri(), item) != null) {
                    addFilePart(context.getModel().getModelName(), SyncManager.getInstance().getCallback().getFile(context.getModel().getUri(), item));
                }
            }
        } catch (Exception e) {
            Logger.trace(TAG, e);
            throw new SyncException(SyncException.ErrorCode.FILE_IO_ERROR,"get file inputStream error !");
        }

        JSONObject json = requestJson();
        validateUid(json);
        validateSessionId(json);
        return new FileUploadResult();
    }

    public class FileUploadResult {
        public FileUploadResult() {

        }
    }

}
