/*
 * Wraps a result code and payload in a Runnable that, when run, hands them to a ResultCallback as
 * a new Result. UserClient posts these to a main-looper Handler, so callbacks run on the main
 * thread.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.sdk.user.Result;
import com.velrodor.sdk.user.ResultCallback;

/**
 *  通知客户端的Runnable
 *
 */
class CallbackRunnable implements Runnable {
    final UserClient owner;
    final ResultCallback callback;
    final int code;
    final Object data;
    CallbackRunnable(UserClient owner, ResultCallback callback, int code, Object data) {
        this.owner = owner;
        this.callback = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // A null callback means the result is dropped silently.
        if (callback != null) {
            callback.onResult(new Result<>(code, data));
        }
    }
}
