/*
 * Result listener for AccountPayWithTokenTask that passes the result code and message, ignoring
 * the bill, to handleAccountResult with the task's JS callback.
 */
package com.meizu.flyme.wallet.hybrid;

import com.meizu.account.pay.PayResultListener;

class AccountPayWithTokenCallback implements PayResultListener {
    final AccountPayWithTokenTask task;

    AccountPayWithTokenCallback(AccountPayWithTokenTask task) {
        this.task = task;
    }

    @Override
    public void onPayResult(int result, String bill, String msg) {
        task.handler.handleAccountResult(result, msg, task.callback);
    }
}
