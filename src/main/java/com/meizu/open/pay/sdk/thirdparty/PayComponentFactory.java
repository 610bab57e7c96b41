/*
 * Maps a PayType to its concrete PayComponent. Every current constant has a case, so the default
 * branch is reached only by a constant added without a matching case; a null type throws
 * NullPointerException from the switch.
 */
package com.meizu.open.pay.sdk.thirdparty;

import android.app.Activity;
import android.os.Handler;

import com.meizu.open.pay.sdk.thirdparty.alipay.AlipayComponent;
import com.meizu.open.pay.sdk.thirdparty.weixin.nowpay.NowPayWxComponent;

public class PayComponentFactory {

    public static PayComponent create(Activity activity, Handler handler, PayType type, PayComponent.PayCallback callback) {
        PayComponent component;
        switch (type) {
            case ALIPAY:
                component = new AlipayComponent(activity, handler, callback, type);
                break;
            case NOWPAY_WX:
                component = new NowPayWxComponent(activity, handler, callback, type);
                break;
            default:
                throw new IllegalArgumentException("Unknown type:" + type);
        }
        return component;
    }
}
