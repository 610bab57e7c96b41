/* Stand-in for the pedometer app's client library: the account the pedometer is bound to. */
package com.meizu.net.pedometerprovider.data.model;

public class AccountInfo {

    private final String openId;

    public AccountInfo(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
