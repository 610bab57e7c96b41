/*
 * Hands the outcome of an asynchronous string request to a thread waiting on
 * utils.mGetFromRemoteServerLock. Each callback puts the response or error message into
 * outputParam[0], sets mGetFromRemoteServerRes to the outcome, then wakes every waiter.
 */
package com.meizu.cardwallet.buscard.utils;

import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.elterix.libcore.net.OnResponseListener;

class GetFromRemoteServer2Listener implements OnResponseListener<String> {

    private final Object[] outputParam;
    private Utils utils;

    GetFromRemoteServer2Listener(final Utils utils, final Object[] outputParam) {
        this.utils = utils;
        this.outputParam = outputParam;
    }

    @Override
    public void onSuccess(final String response) {
        if (Constants.D) {
            Log.d(utils.TAG, "getFromRemoteServer2 success response = " + response);
        }

        // This is written before the lock is taken, so releasing the lock publishes it to the
        // woken waiter; outputParam needs at least one slot.
        outputParam[0] = response;
        synchronized (utils.mGetFromRemoteServerLock) {
            utils.mGetFromRemoteServerRes = true;

            utils.mGetFromRemoteServerLock.notifyAll();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.w(utils.TAG, "getFromRemoteServer2 failed errcode = " + code + "errmessage = " + msg);
        outputParam[0] = msg;
        // The code is recorded only on failure, and like outputParam[0] it is published by the
        // lock release below.
        utils.mGetFromRemoteServerCode = code;
        synchronized (utils.mGetFromRemoteServerLock) {
            utils.mGetFromRemoteServerRes = false;
            utils.mGetFromRemoteServerLock.notifyAll();
        }
    }
}
