/*
 * Stand-in for the vendor's push SDK: the result of a push service call (code "200" is success).
 */
package com.meizu.cloud.pushsdk.platform.message;

public class BasicPushStatus {

    public static final String SUCCESS_CODE = "200";

    private String code = SUCCESS_CODE;
    private String message = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
