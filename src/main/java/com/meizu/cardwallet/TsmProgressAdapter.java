/*
 * Forwards each progress value that the UnionPay TSM service reports through ITsmProgressCallback
 * unchanged to the wallet's IProgressCallback, logging it first when Constants.V enables verbose
 * output.
 */
package com.meizu.cardwallet;

import android.os.RemoteException;
import android.util.Log;

import com.unionpay.tsmservice.ITsmProgressCallback;

final class TsmProgressAdapter extends ITsmProgressCallback.Stub {
    private final IProgressCallback progressCallback;

    public TsmProgressAdapter(UpayManager manager, IProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public final void onProgress(int progress) throws RemoteException {
        if (Constants.V)
            Log.d("UpayManager", "progress = " + progress);
        this.progressCallback.onProgress(progress);
    }
}
