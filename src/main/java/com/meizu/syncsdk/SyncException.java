/*
 * Checked exception carrying an ErrorCode that says which part of a sync failed, built around
 * either an underlying cause or a message.
 */
package com.meizu.syncsdk;

public class SyncException extends Exception {
    public enum ErrorCode {
        UID_CHECK_FAILED,
        SID_CHECK_FAILED,
        DB_ERROR,
        SERVER_JSON_ERROR,
        CLIENT_JSON_ERROR,
        SYNC_SERVER_ERROR,
        SERVER_DATA_DEAL_ERROR,
        CLIENT_DATA_DEAL_ERROR,
        HTTP_SERVER_ERROR,
        UNAUTHORIZED,
        SYNC_MODEL_ERROR,
        NET_IO_EXCEPTION,
        GSLB_CUSTOM_EXCEPTION,
        STOP_SYNC_EXCEPTION,
        SERVER_SYNC_TYPE_ERROR,
        OVER_DELETE_LIMIT_ERROR,
        FILE_IO_ERROR,
        ONLY_WIFI_SYNC,
        COMPRESS_IO_EXCEPTION,
        UNCOMPRESS_IO_EXCEPTION,
        SYNC_NOT_INIT,
        RUNTIME_EXCEPTION,
        CODE_DEVICES_CONFLICT,
        NOT_CONNECT_NET_WORK
    }

    /**
     * Set by both constructors; SyncContext.addError compares this value to drop repeated errors
     * of the same kind.
     */
    private ErrorCode errorCode;

    /**
     * Wraps a lower-level exception, such as a JSONException, keeping it as the cause.
     */
    public SyncException(ErrorCode errorCode, Throwable t) {
        super(t);
        this.errorCode = errorCode;
    }

    public SyncException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
