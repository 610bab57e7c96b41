/*
 * Base for one payment channel: a subclass implements doPay, callers hand it a PayInfo through
 * startPay, and the subclass reports the outcome through notifySuccess, notifyError or
 * notifyCanceled. Each notify method posts to the supplied Handler, so the PayCallback runs on
 * that handler's thread, and only while the activity does not report itself destroyed. The
 * constructor's checks make sure activity, callback, handler and a non-empty channelName exist for
 * those later calls.
 */
package com.meizu.pay_base_channel;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

public abstract class AbstractPayChannel {

    protected PayInfo payInfo;
    protected Activity activity;
    protected final PayCallback callback;
    protected final String channelName;
    protected Handler handler;

    public AbstractPayChannel(Activity activity, Handler handler, PayCallback callback, String channelName) {
        this.activity = activity;
        this.callback = callback;
        this.channelName = channelName;
        this.handler = handler;
        // The fields are assigned before this check, but a failure throws IllegalArgumentException
        // out of the constructor, so callers never receive an instance with a null activity,
        // callback or handler or an empty channelName.
        if (this.activity == null ||
                this.callback == null ||
                TextUtils.isEmpty(this.channelName) || handler == null) {
            throw new IllegalArgumentException("something null!");
        }
    }


    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onStart() {

    }

    public void startPay(PayInfo payInfo) {
        // The field is overwritten before the null check, so a null argument clears any earlier
        // PayInfo and then throws instead of reaching doPay.
        this.payInfo = payInfo;
        if (this.payInfo != null) {
            PayLogger.logError("start invoke pay component");
            doPay();
        } else {
            throw new IllegalArgumentException("something null!");
        }
    }

    protected abstract void doPay();

    protected boolean isActivityDestroyed() {
        // Starts as destroyed: below API 17, where Activity.isDestroyed is unavailable, and on any
        // exception, this returns true, so the notify methods skip the callback and only log.
        boolean isDestroyed = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isDestroyed = activity.isDestroyed();
            }
        } catch (Exception e) {
            isDestroyed = true;
        }

        return isDestroyed;
    }

    protected void notifySuccess() {
        PayLogger.logInfo("onSuccess");
        // payInfo is read when the runnable runs, not when it is posted, so a startPay call in
        // between changes what the callback receives.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    callback.onSuccess(channelName, payInfo);
                } else {
                    PayLogger.logError("pay success while activity destroyed!");
                }
            }
        });
    }

    protected void notifyError(final String msg) {
        PayLogger.logError("onError!!!");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    callback.onError(channelName, payInfo, msg);

                } else {
                    PayLogger.logError("pay error while activity destroyed:" + msg);
                }
            }
        });
    }

    protected void notifyCanceled() {
        PayLogger.logInfo("onCanceled");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    callback.onCanceled(channelName, payInfo);
                } else {
                    PayLogger.logError("pay canceled while activity destroyed!");
                }
            }
        });


    }

    /**
     * Each notify helper maps to one of these methods, and every call passes the channel name and
     * the current payInfo field.
     */
    public interface PayCallback {
        void onSuccess(String channelName, PayInfo payInfo);

        void onError(String channelName, PayInfo payInfo, String errorMsg);

        void onCanceled(String channelName, PayInfo payInfo);
    }
}
