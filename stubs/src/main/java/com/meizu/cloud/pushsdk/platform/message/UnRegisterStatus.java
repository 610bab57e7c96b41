/*
 * Stand-in for the vendor's push SDK: whether unregistering worked.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {

    private final boolean unRegisterSuccess;

    public UnRegisterStatus(boolean unRegisterSuccess) {
        this.unRegisterSuccess = unRegisterSuccess;
    }

    public boolean isUnRegisterSuccess() {
        return unRegisterSuccess;
    }
}
