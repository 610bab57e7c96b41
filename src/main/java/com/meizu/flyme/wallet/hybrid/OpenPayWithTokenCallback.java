/*
 * Extended pay result listener for OpenPayWithTokenTask that hands the result code and message,
 * not the bill, to handleAccountResult with the task's JS callback.
 */
package com.meizu.flyme.wallet.hybrid;

import com.meizu.account.pay.ExtPayResultListener;

class OpenPayWithTokenCallback implements ExtPayResultListener {
    final OpenPayWithTokenTask task;

    OpenPayWithTokenCallback(OpenPayWithTokenTask task) {
        this.task = task;
    }

    @Override
    public void onExtPayResult(int result, String bill, String msg) {
        task.handler.handleAccountResult(result, msg, task.callback);
    }
}
