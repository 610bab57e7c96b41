/*
 * Hands the Alipay payment to TaskExecutor and turns the helper's outcome into base-class
 * notifications: true means success, false means cancel, and AlipayException means failure with
 * its message. Because the notify methods post to the handler, callbacks arrive on the handler's
 * thread, whatever thread runs the task.
 */
package com.meizu.open.pay.sdk.thirdparty.alipay;

import android.app.Activity;
import android.os.Handler;

import com.meizu.open.pay.sdk.log.Logger;
import com.meizu.open.pay.sdk.task.TaskExecutor;
import com.meizu.open.pay.sdk.thirdparty.PayComponent;
import com.meizu.open.pay.sdk.thirdparty.PayType;

public class AlipayComponent extends PayComponent {

    private TaskExecutor executor = TaskExecutor.getInstance();

    public AlipayComponent(Activity activity, Handler handler, PayCallback callback, PayType type) {
        super(activity, handler, callback, type);
    }

    @Override
    protected void doPay() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(AlipayPayHelper.payWithAlipay(activity, order.orderInfo)){
                        notifySuccess();
                    }else{
                        // False covers a user cancel and the parameter-error statuses, because the
                        // helper returns isSuccess for both.
                        notifyCancel();
                    }
                } catch (AlipayException e) {
                    Logger.debug("AliPay", e.getMessage());
                    notifyFailure(e.getMessage());
                }
            }
        }, null);
    }
}
