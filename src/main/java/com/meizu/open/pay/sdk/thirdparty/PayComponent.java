/*
 * Base for payment channels. The constructor rejects null collaborators, and start stores the
 * order and hands control to the subclass's doPay. Subclasses report results through the notify
 * methods, which post to the handler so that callbacks run on the handler's thread. The posted
 * code reads the order field and checks the activity only when it runs, so a result is dropped if
 * the activity is destroyed by then. A second start changes the order that later callbacks report.
 */
package com.meizu.open.pay.sdk.thirdparty;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.meizu.open.pay.sdk.log.Logger;
import com.meizu.open.pay.sdk.order.PayOrder;

public abstract class PayComponent {

    protected final PayType payType;
    protected Activity activity;
    protected final PayCallback callback;
    protected Handler handler;

    protected PayOrder order;

    public PayComponent(Activity activity, Handler handler, PayCallback callback, PayType payType) {
        this.activity = activity;
        this.callback = callback;
        this.payType = payType;
        this.handler = handler;

        // The check runs after assignment, but throwing here means no instance is ever returned.
        if(this.activity == null || this.callback == null || this.payType == null || this.handler == null){
            throw new IllegalArgumentException("something null!");
        }
    }

    /**
     * No-op by default; a channel that can abort a running payment overrides this.
     */
    public void cancel() {

    }

    /**
     * A null order throws before doPay, so subclasses can read order without checking it.
     */
    public void start(PayOrder order){
        this.order = order;

        if(this.order == null){
            throw new IllegalArgumentException("something null!");
        }

        Logger.debug("start invoke pay component");
        doPay();
    }

    protected abstract void doPay();


    /**
     * Delivery is decided when the runnable runs, not when it is posted.
     */
    protected void notifySuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    callback.onSuccess(payType, order);
                } else {
                    Logger.debug("pay success while activity destroyed!");
                }
            }
        });
    }

    protected void notifyFailure(final String errorMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    callback.onFailure(payType, order, errorMsg);
                } else {
                    Logger.debug("pay error while activity destroyed:" + errorMsg);
                }
            }
        });
    }

    protected void notifyCancel() {
        Logger.debug("onCanceled");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    callback.onCancel(payType, order);
                } else {
                    Logger.debug("pay canceled while activity destroyed!");
                }
            }
        });
    }

    /**
     * Defaults to destroyed. Below API 17, where Activity.isDestroyed does not exist, a finishing
     * activity counts as destroyed; on any exception the result is dropped instead of delivered.
     */
    protected boolean isActivityDestroyed() {
        boolean isDestroyed = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isDestroyed = activity.isDestroyed();
            } else {
                isDestroyed = activity.isFinishing();
            }
        } catch (Exception e) {
        }
        return isDestroyed;
    }

    public interface PayCallback{
        /**
         * 支付成功
         */
        void onSuccess(PayType payType, PayOrder order);

        /**
         * 支付失败
         */
        void onFailure(PayType payType,PayOrder order, String errorMsg);


        /**
         * 支付取消
         */
        void onCancel(PayType payType,PayOrder order);
    }
}
