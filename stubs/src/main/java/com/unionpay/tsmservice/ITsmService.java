/*
 * Stand-in for the UnionPay TSM add-on SDK: the interface of the TSM service app that UPTsmAddon binds. Each
 * request returns 0 when taken; its answer comes through the callback (a Bundle with "errorCode" and the
 * result object under "result") or through onError.
 */
package com.unionpay.tsmservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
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

public interface ITsmService extends IInterface {

    String DESCRIPTOR = "com.unionpay.tsmservice.ITsmService";

    int init(InitRequestParams params, ITsmCallback callback) throws RemoteException;

    int getAppList(GetAppListRequestParams params, ITsmCallback callback) throws RemoteException;

    int getSEAppList(ITsmCallback callback) throws RemoteException;

    int getAssociatedApp(GetAssociatedAppRequestParams params, ITsmCallback callback) throws RemoteException;

    int getTransElements(GetTransElementsRequestParams params, ITsmCallback callback) throws RemoteException;

    int appDownloadApply(AppDownloadApplyRequestParams params, ITsmCallback callback) throws RemoteException;

    int appDownload(AppDownloadRequestParams params, ITsmCallback callback, ITsmProgressCallback progress)
            throws RemoteException;

    int eCashTopUp(ECashTopUpRequestParams params, ITsmCallback callback) throws RemoteException;

    int getTransRecord(GetTransRecordRequestParams params, ITsmCallback callback) throws RemoteException;

    int appDelete(AppDeleteRequestParams params, ITsmCallback callback, ITsmProgressCallback progress)
            throws RemoteException;

    int getSeId(ITsmCallback callback) throws RemoteException;

    int getSMSAuthCode(GetSMSAuthCodeRequestParams params, ITsmCallback callback) throws RemoteException;

    int getAppDetail(GetAppDetailRequestParams params, ITsmCallback callback) throws RemoteException;

    int getCardInfo(String[] aids, ITsmCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ITsmService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITsmService asInterface(IBinder binder) {
            return binder == null ? null : (ITsmService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
