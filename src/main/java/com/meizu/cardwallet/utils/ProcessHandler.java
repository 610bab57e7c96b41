/*
 * Runs a simulated progress counter on a looper thread by posting delayed messages to itself and
 * passing each value to an IProgressCallback. startProgress schedules the first tick; every 1.5
 * seconds the counter is reported and then incremented. Once it reaches 95, that value is
 * re-reported every 1.5 seconds until completeProgress reports 100 or stopProgress cancels every
 * pending message. The counter is never reset, so a later start continues from its last value.
 */
package com.meizu.cardwallet.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.IProgressCallback;

public final class ProcessHandler extends Handler {
    private static final int MSG_UPDATE = 1;
    private static final int MSG_COMPLETED = 2;
    private static final int MSG_STOPED = 3;
    private static final int MSG_UPDATE_95 = 4;
    private final IProgressCallback callback;
    /**
     * Post-incremented on each tick, so the first tick reports 0 and leaves 1.
     */
    private int progress = 0;

    public ProcessHandler(Looper looper, IProgressCallback progressCallback) {
        super(looper);
        callback = progressCallback;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case MSG_UPDATE:
                callback.onProgress(progress++);
                // Dropping any queued tick before re-posting keeps a single tick chain, even after
                // repeated startProgress calls.
                removeMessages(MSG_UPDATE);
                // The tick that reports 94 leaves progress at 95, which switches to the hold loop.
                if (progress < 95)
                    sendEmptyMessageDelayed(MSG_UPDATE, 1500);
                else {
                    removeMessages(MSG_UPDATE_95);
                    sendEmptyMessageDelayed(MSG_UPDATE_95, 1500);
                }
                if (Constants.D) Log.d("ProcessHandler", "MSG_UPDATE: mProcess = " + progress);
                break;
            case MSG_COMPLETED:
                if (Constants.D) Log.d("ProcessHandler", "progressCallback completed.");
                this.callback.onProgress(100);
                removeMessages(MSG_UPDATE);
                // Clearing all four message kinds ends both the tick loop and the hold loop.
                removeMessages(MSG_COMPLETED);
                removeMessages(MSG_STOPED);
                removeMessages(MSG_UPDATE_95);
                break;
            case MSG_STOPED:
                Log.w("ProcessHandler", "progressCallback stoped");
                removeMessages(MSG_UPDATE);
                removeMessages(MSG_COMPLETED);
                removeMessages(MSG_STOPED);
                removeMessages(MSG_UPDATE_95);
                break;
            case MSG_UPDATE_95:
                if (Constants.D) Log.d("ProcessHandler", "MSG_UPDATE_95: mProcess = " + progress);
                // progress is no longer incremented here, so every hold tick reports 95.
                callback.onProgress(progress);
                removeMessages(MSG_UPDATE_95);

                sendEmptyMessageDelayed(MSG_UPDATE_95, 1500);
                break;
            default:
                Log.w("ProcessHandler", "unknown msg, msg.what = " + message.what);
        }
    }

    public final void startProgress() {
        // The constructor accepts a null callback, so this guard keeps handleMessage from calling
        // through it.
        if (callback == null) {
            Log.w("ProcessHandler", "progressCallback is null, cannot callback");
            return;
        }
        sendEmptyMessageDelayed(MSG_UPDATE, 1500);
        if (Constants.D) Log.d("ProcessHandler", "progressCallback start...");
    }

    public final void completeProgress() {
        if (Constants.D) Log.d("ProcessHandler", "processCompleted");
        if (callback == null) {
            Log.w("ProcessHandler", "progressCallback is null, cannot callback");
            return;
        }
        sendEmptyMessage(MSG_COMPLETED);
    }

    public final void stopProgress() {
        if (Constants.D) Log.d("ProcessHandler", "processStoped");
        if (callback == null) {
            Log.w("ProcessHandler", "progressCallback is null, cannot callback");
            return;
        }
        // Stopping reports nothing to the callback; it only cancels the pending ticks.
        sendEmptyMessage(MSG_STOPED);
    }
}
