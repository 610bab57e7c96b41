/*
 * Runs a timer on the main thread that, after timeoutMs, asks its callback whether to retry and
 * stores the answer for isRetryRequested. startTimeoutWatch registers the watcher on the request,
 * so a delivered response, an error or cancel all reach cancelWatch. cancelWatch removes the
 * pending run and clears the callback. The flags are reset on every start, so one watcher can be
 * started again for a new request.
 */
package com.meizu.flyme.wallet.network.request;

import android.os.Handler;
import android.os.Looper;

import com.meizu.flyme.wallet.utils.LogUtils;

public class TimeoutWatcher implements Runnable {

    private boolean callbackResult;
    private Handler handler = new Handler(Looper.getMainLooper());
    private TimeoutCallback callback;
    private boolean timedOut;

    public void startTimeoutWatch(ParamRequest<?> request, long timeoutMs, TimeoutCallback callback) {
        LogUtils.logDebug("start timeout watch:" + timeoutMs);
        this.callback = callback;
        request.setTimeoutWatcher(this);
        callbackResult = false;
        timedOut = false;
        // Posting to the main looper means run and the callback execute on the main thread,
        // whichever thread started the watch.
        handler.postDelayed(this, timeoutMs);
    }

    @Override
    public void run() {
        LogUtils.logDebug("handle timeout!");
        // A null callback after cancelWatch makes a late run leave both flags untouched.
        if (callback != null) {
            timedOut = true;
            callbackResult = callback.shouldRetryOnTimeout();
        }
    }

    public boolean isRetryRequested() {
        return callbackResult;
    }

    public void cancelWatch() {
        handler.removeCallbacks(this);
        callback = null;
    }

    /**
     * 超时后回调
     */
    public interface TimeoutCallback {

        boolean shouldRetryOnTimeout();
    }
}
