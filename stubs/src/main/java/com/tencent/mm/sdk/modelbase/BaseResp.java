/*
 * Stand-in for the WeChat open SDK (BaseResp): errCode 0 ok, -2 cancelled.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
