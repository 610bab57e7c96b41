/*
 * Signals a waiting thread through utils.mGetFromRemoteServerLock when a string request finishes.
 * The response or failure message goes to outputParam[0] and the outcome to
 * mGetFromRemoteServerRes, all before notifyAll, so a waiter that checks the flag after waking
 * finds the matching data.
 */
package com.meizu.cardwallet.buscard.utils;

import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.elterix.libcore.net.OnResponseListener;

class GetFromRemoteServerListener implements OnResponseListener<String> {

    private final Object[] outputParam;
    private Utils utils;

    GetFromRemoteServerListener(final Utils utils, final Object[] outputParam) {
        this.utils = utils;
        this.outputParam = outputParam;
    }

    @Override
    public void onSuccess(final String response) {
        if (Constants.D) {
            Log.d(utils.TAG, "getFromRemoteServer success response= " + response);
        }
        outputParam[0] = response;

        // notifyAll must be called while holding this lock's monitor, otherwise it throws
        // IllegalMonitorStateException.
        synchronized (utils.mGetFromRemoteServerLock) {
            utils.mGetFromRemoteServerRes = true;
            utils.mGetFromRemoteServerLock.notifyAll();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.w(utils.TAG, "getFromRemoteServer failed errcode = " + code + "  errmessage =" + msg);
        outputParam[0] = msg;
        // The error code is set only on failure; it is written outside the lock but before the
        // release that publishes it.
        utils.mGetFromRemoteServerCode = code;
        synchronized (utils.mGetFromRemoteServerLock) {
            utils.mGetFromRemoteServerRes = false;
            utils.mGetFromRemoteServerLock.notifyAll();
        }
    }
}
