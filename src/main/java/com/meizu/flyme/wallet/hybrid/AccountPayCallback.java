/*
 * Receives the account pay result for an AccountPayTask and passes the result code and message,
 * but not the bill, to the handler with the task's callback.
 */
package com.meizu.flyme.wallet.hybrid;

import com.meizu.account.pay.PayResultListener;

class AccountPayCallback implements PayResultListener {
    final AccountPayTask task;

    AccountPayCallback(AccountPayTask task) {
        this.task = task;
    }

    @Override
    public void onPayResult(int result, String bill, String msg) {
        task.handler.handleAccountResult(result, msg, task.callback);
    }
}
