/*
 * Stand-in for the WeChat open SDK (PayResp).
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;

    public PayResp() {
        super(5);
    }
}
