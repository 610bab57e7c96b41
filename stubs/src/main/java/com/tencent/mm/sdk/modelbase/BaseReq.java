/*
 * Stand-in for the WeChat open SDK (BaseReq).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
