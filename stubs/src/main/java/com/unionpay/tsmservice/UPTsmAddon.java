/*
 * Stand-in for the UnionPay TSM add-on SDK: the client of the separate TSM service app. It binds to that app
 * (package com.unionpay.tsmservice) and hands each request to its ITsmService; while no service is connected every
 * request fails with -1, as the SDK does.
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
            if (mService == null) {
                // unbound by the app: Android tells no disconnect then
                return;
            }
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

    private ITsmService service() {
        return ITsmService.Stub.asInterface(mService);
    }

    public int init(InitRequestParams params, ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.init(params, callback);
    }

    public int getAppList(GetAppListRequestParams params, ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.getAppList(params, callback);
    }

    public int getSEAppList(ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.getSEAppList(callback);
    }

    public int getAssociatedApp(GetAssociatedAppRequestParams params, ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.getAssociatedApp(params, callback);
    }

    public int getTransElements(GetTransElementsRequestParams params, ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.getTransElements(params, callback);
    }

    public int appDownloadApply(AppDownloadApplyRequestParams params, ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.appDownloadApply(params, callback);
    }

    public int appDownload(AppDownloadRequestParams params, ITsmCallback callback, ITsmProgressCallback progress)
            throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.appDownload(params, callback, progress);
    }

    public int eCashTopUp(ECashTopUpRequestParams params, ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.eCashTopUp(params, callback);
    }

    public int getTransRecord(GetTransRecordRequestParams params, ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.getTransRecord(params, callback);
    }

    public int appDelete(AppDeleteRequestParams params, ITsmCallback callback, ITsmProgressCallback progress)
            throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.appDelete(params, callback, progress);
    }

    public int getSeId(ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.getSeId(callback);
    }

    public int getSMSAuthCode(GetSMSAuthCodeRequestParams params, ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.getSMSAuthCode(params, callback);
    }

    public int getAppDetail(GetAppDetailRequestParams params, ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.getAppDetail(params, callback);
    }

    public int getCardInfo(String[] aids, ITsmCallback callback) throws RemoteException {
        ITsmService service = service();
        return service == null ? -1 : service.getCardInfo(aids, callback);
    }
}
