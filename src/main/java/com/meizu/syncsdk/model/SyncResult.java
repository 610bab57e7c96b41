package com.meizu.syncsdk.model;

import com.meizu.syncsdk.protocol.ChangeType;
import com.meizu.syncsdk.protocol.ResultCode;

/**
 * Data bean for sync result representing the process result of each item
 */
public class SyncResult {

    private String key;
    /**
     * FourSyncTask.fetchChanges builds results only with SUCCESS or FAILED, and copies key and
     * action from the processed SyncItem.
     */
    private ResultCode status;
    private ChangeType action;

    /**
     *
     * @param key
     * @param status see {@link com.meizu.syncsdk.protocol.ResultCode} for details.
     * @param action
     */
    public SyncResult(String key, ResultCode status, ChangeType action) {
        this.key = key;
        this.status = status;
        this.action = action;
    }

    /**
     * The unique string  key for sync item
     * @return
     */
    public String getKey() {
        return key;
    }

    /**
     * the status code for sync item
     * @return
     */
    public ResultCode getStatus() {
        return status;
    }

    /**
     * the action for sync item !
     * @return
     */
    public ChangeType getAction() {
        return action;
    }
}
