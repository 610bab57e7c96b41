/*
 * Maps numeric result codes to constants. fromCode scans every constant and falls back to FAILED,
 * so an unlisted code such as 404 reads as FAILED.
 */
package com.meizu.syncsdk.protocol;

public enum ResultCode {

    SUCCESS(200),
    FAILED(300),

    CODE_DEVICES_CONFLICT(601);

    int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ResultCode fromCode(int code) {
        for (ResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return FAILED;
    }
}
