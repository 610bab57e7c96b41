/*
 * A serializable holder for a detection outcome: an image path plus a failure message and code,
 * set and read through plain accessors. Fixed version and platform strings are also exposed.
 */
package com.obverix.muna.biodetector;

import java.io.Serializable;

public class LiveDetectionResult implements Serializable {

    /**
     * Kept fixed so that objects already serialized still deserialize; changing it breaks that.
     */
    private static final long serialVersionUID = 8052436640277237108L;

    /**
     * Both are static constants, so they are not part of the serialized state. getVersion is an
     * instance method, while getPlatform is static.
     */
    private static final String version = "1.7.10";
    private static final String platform = "YITU";

    private String imagePath;

    private String failedMessage;
    private int failedCode;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public void setFailedMessage(String message) {
        this.failedMessage = message;
    }

    public int getFailedCode() {
        return failedCode;
    }

    public void setFailedCode(int code) {
        this.failedCode = code;
    }

    public String getVersion() {
        return version;
    }

    public static String getPlatform() {
        return LiveDetectionResult.platform;
    }

}
