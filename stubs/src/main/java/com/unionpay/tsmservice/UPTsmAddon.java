/*
 * Stand-in for the UnionPay TSM add-on SDK: the client of the separate TSM service app. It binds to that app
 * (package com.unionpay.tsmservice); while no service is connected every request fails with -1, as the SDK does.
 */
package com.unionpay.tsmservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.unionpay.tsmservice.request.AppDeleteRequestParams;
import com.unionpay.tsmservice.request.AppDownloadApplyRequestParams;
import com.unionpay.tsmservice.request.AppDownloadRequestParams;
import com.unionpay.tsmservice.request.ECashTopUpRequestParams;
import com.unionpay.tsmservice.request.GetAppDetailRequestParams;
import com.unionpay.tsmservice.request.GetAppListRequestParams;
import com.unionpay.tsmservice.request.GetAssociatedAppRequestParams;
import com.unionpay.tsmservice.request.GetSMSAuthCodeRequestParams;
import com.unionpay.tsmservice.request.GetTransElementsRequestParams;
import com.unionpay.tsmservice.request.GetTransRecordRequestParams;
import com.unionpay.tsmservice.request.InitRequestParams;

import java.util.ArrayList;
import java.util.List;

public class UPTsmAddon {

    public interface UPTsmConnectionListener {
        void onTsmConnected();

        void onTsmDisconnected();
    }

    private static UPTsmAddon sInstance;
    private final Context mContext;
    private final List<UPTsmConnectionListener> mListeners = new ArrayList<UPTsmConnectionListener>();
    private IBinder mService;
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = service;
            for (UPTsmConnectionListener l : new ArrayList<UPTsmConnectionListener>(mListeners)) {
                l.onTsmConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            for (UPTsmConnectionListener l : new ArrayList<UPTsmConnectionListener>(mListeners)) {
                l.onTsmDisconnected();
            }
        }
    };

    private UPTsmAddon(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized UPTsmAddon getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UPTsmAddon(context);
        }
        return sInstance;
    }

    public void addConnectionListener(UPTsmConnectionListener listener) {
        mListeners.add(listener);
    }

    public boolean bind() {
        Intent intent = new Intent("com.unionpay.tsmservice.UPTsmService");
        intent.setPackage("com.unionpay.tsmservice");
        try {
            return mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            return false;
        }
    }

    public void unbind() {
        if (mService != null) {
            mContext.unbindService(mConnection);
            mService = null;
        }
    }

    public boolean isConnected() {
        return mService != null;
    }

    private int request(Object params, ITsmCallback callback) throws RemoteException {
        // no TSM service app answers on this device
        return -1;
    }

    public int init(InitRequestParams params, ITsmCallback callback) throws RemoteException {
        return request(params, callback);
    }

    public int getAppList(GetAppListRequestParams params, ITsmCallback callback) throws RemoteException {
        return request(params, callback);
    }

    public int getSEAppList(ITsmCallback callback) throws RemoteException {
        return request(null, callback);
    }

    public int getAssociatedApp(GetAssociatedAppRequestParams params, ITsmCallback callback) throws RemoteException {
        return request(params, callback);
    }

    public int getTransElements(GetTransElementsRequestParams params, ITsmCallback callback) throws RemoteException {
        return request(params, callback);
    }

    public int appDownloadApply(AppDownloadApplyRequestParams params, ITsmCallback callback) throws RemoteException {
        return request(params, callback);
    }

    public int appDownload(AppDownloadRequestParams params, ITsmCallback callback, ITsmProgressCallback progress)
            throws RemoteException {
        return request(params, callback);
    }

    public int eCashTopUp(ECashTopUpRequestParams params, ITsmCallback callback) throws RemoteException {
        return request(params, callback);
    }

    public int getTransRecord(GetTransRecordRequestParams params, ITsmCallback callback) throws RemoteException {
        return request(params, callback);
    }

    public int appDelete(AppDeleteRequestParams params, ITsmCallback callback, ITsmProgressCallback progress)
            throws RemoteException {
        return request(params, callback);
    }

    public int getSeId(ITsmCallback callback) throws RemoteException {
        return request(null, callback);
    }

    public int getSMSAuthCode(GetSMSAuthCodeRequestParams params, ITsmCallback callback) throws RemoteException {
        return request(params, callback);
    }

    public int getAppDetail(GetAppDetailRequestParams params, ITsmCallback callback) throws RemoteException {
        return request(params, callback);
    }

    public int getCardInfo(String[] aids, ITsmCallback callback) throws RemoteException {
        return request(aids, callback);
    }
}
