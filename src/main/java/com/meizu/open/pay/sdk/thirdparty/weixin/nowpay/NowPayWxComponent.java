package com.meizu.open.pay.sdk.thirdparty.weixin.nowpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.meizu.open.pay.sdk.log.Logger;
import com.meizu.open.pay.sdk.thirdparty.PayComponent;
import com.meizu.open.pay.sdk.thirdparty.PayType;

/**
 * 现在支付的微信渠道: 订单信息是微信支付链接, 交给微信打开; 微信不回结果给本应用, 只能由页面查询订单状态
 */
public class NowPayWxComponent extends PayComponent {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public NowPayWxComponent(Activity activity, Handler handler, PayCallback callback, PayType type) {
        super(activity, handler, callback, type);
    }

    @Override
    protected void doPay() {
        try {
            activity.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            notifyFailure("未安装微信");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.orderInfo));
            intent.setPackage(WEIXIN_PACKAGE);
            activity.startActivity(intent);
            notifyCancel();
        } catch (ActivityNotFoundException e) {
            Logger.debug("NowPayWx", "weixin cannot open " + order.orderInfo);
            notifyFailure("微信支付不可用");
        }
    }
}
